/*
 * Value object for a subscription's plan title, start and expiry dates, validity and days left.
 * Each field carries a j5.b_2 annotation with its snake_case key, and equality, hashing and
 * toString all cover the same five fields.
 */
package app.ui;

public final class SubscriptionInfo {

    @j5.b_2("days_left")
    private int daysLeft;

    @j5.b_2("expire_date")
    private String expireDate;

    @j5.b_2("is_valid")
    private boolean isValid;

    @j5.b_2("plan_title")
    private String planTitle;

    @j5.b_2("start_date")
    private String startDate;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionInfo)) {
            return false;
        }
        SubscriptionInfo subscriptionInfo = (SubscriptionInfo) other;
        if (!f6.i_2.a(this.planTitle, subscriptionInfo.planTitle)) {
            return false;
        }
        if (!f6.i_2.a(this.startDate, subscriptionInfo.startDate)) {
            return false;
        }
        if (!f6.i_2.a(this.expireDate, subscriptionInfo.expireDate)) {
            return false;
        }
        return this.isValid == subscriptionInfo.isValid && this.daysLeft == subscriptionInfo.daysLeft;
    }

    @Override
    public final int hashCode() {
        String str = this.planTitle;
        // Fields are folded as (h + fieldHash) * 31 in the order planTitle, startDate, expireDate,
        // isValid, daysLeft, with null strings counting 0 and no multiply after the last. All
        // nulls with false and 0 give 1237 * 31 = 38347.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.startDate;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.expireDate;
        return Integer.hashCode(this.daysLeft) + ((Boolean.hashCode(this.isValid) + ((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SubscriptionInfo(planTitle=" + this.planTitle + ", startDate=" + this.startDate + ", expireDate=" + this.expireDate + ", isValid=" + this.isValid + ", daysLeft=" + this.daysLeft + ")";
    }
}
