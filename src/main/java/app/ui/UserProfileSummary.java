/*
 * Value object for a user's id, username, names and VIP status, each field tagged with a j5.b_2
 * annotation carrying its key. Only id, username and first name have getters. Equality compares
 * all six fields, and hashCode and toString draw on the same six.
 */
package app.ui;

public final class UserProfileSummary {

    @j5.b_2("id")
    private int id;

    @j5.b_2("username")
    private String username;

    @j5.b_2("first_name")
    private String firstName;

    @j5.b_2("last_name")
    private String lastName;

    /**
     * isVip and vipDaysLeft are boxed, so they can hold null; hashCode counts a null as 0.
     */
    @j5.b_2("is_vip")
    private Boolean isVip;

    @j5.b_2("vip_days_left")
    private Integer vipDaysLeft;

    public final String getFirstName() {
        return this.firstName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserProfileSummary)) {
            return false;
        }
        UserProfileSummary userProfileSummary = (UserProfileSummary) other;
        if (this.id != userProfileSummary.id) {
            return false;
        }
        if (!f6.i_2.a(this.username, userProfileSummary.username)) {
            return false;
        }
        if (!f6.i_2.a(this.firstName, userProfileSummary.firstName)) {
            return false;
        }
        if (!f6.i_2.a(this.lastName, userProfileSummary.lastName)) {
            return false;
        }
        if (!f6.i_2.a(this.isVip, userProfileSummary.isVip)) {
            return false;
        }
        return f6.i_2.a(this.vipDaysLeft, userProfileSummary.vipDaysLeft);
    }

    @Override
    public final int hashCode() {
        // The hash starts from ModelHelpers.hashStep, given id's hash times 31, the multiplier 31
        // and username. It then folds in firstName, lastName and isVip as (h + fieldHash) * 31,
        // and adds vipDaysLeft last with no further multiply.
        int f9 = ModelHelpers.hashStep(Integer.hashCode(this.id) * 31, 31, this.username);
        String str = this.firstName;
        int hashCode = (f9 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.lastName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool = this.isVip;
        int hashCode3 = (hashCode2 + (bool == null ? 0 : bool.hashCode())) * 31;
        Integer num = this.vipDaysLeft;
        return hashCode3 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UserProfileSummary(id=" + this.id + ", username=" + this.username + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", isVip=" + this.isVip + ", vipDaysLeft=" + this.vipDaysLeft + ")";
    }
}
