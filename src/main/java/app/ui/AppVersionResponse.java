/*
 * Immutable value for an app version check: a version code, a download URL, a force-update flag
 * and a message. Equality and hashing cover all four fields, so two responses holding the same
 * values are equal.
 */
package app.ui;

public final class AppVersionResponse {

    public final int versionCode;

    public final String downloadUrl;

    public final boolean forceUpdate;

    public final String message;

    /**
     * The parameter order puts forceUpdate first, unlike the field order, so callers must pass the
     * flag before the version code.
     */
    public AppVersionResponse(boolean forceUpdate, int versionCode, String downloadUrl, String message) {
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
        this.forceUpdate = forceUpdate;
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppVersionResponse)) {
            return false;
        }
        AppVersionResponse other = (AppVersionResponse) o;
        if (versionCode != other.versionCode) {
            return false;
        }
        if (!f6.i_2.a(downloadUrl, other.downloadUrl)) {
            return false;
        }
        if (forceUpdate != other.forceUpdate) {
            return false;
        }
        if (!f6.i_2.a(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in the order versionCode, downloadUrl, forceUpdate, message,
        // multiplying by 31 between steps; a null message adds 0.
        int result = ModelHelpers.hashStep(Integer.hashCode(versionCode) * 31, 31, downloadUrl);
        result = (Boolean.hashCode(forceUpdate) + result) * 31;
        String message = this.message;
        return result + (message == null ? 0 : message.hashCode());
    }

    @Override
    public final String toString() {
        return "AppVersionResponse(versionCode=" + versionCode + ", downloadUrl=" + downloadUrl + ", forceUpdate="
                + forceUpdate + ", message=" + message + ")";
    }
}
