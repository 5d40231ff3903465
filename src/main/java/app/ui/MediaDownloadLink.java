/*
 * Value pairing a download link with its quality string, each field tagged with a key name through
 * j5.b_2; equality and hashing cover both fields, and only the link has a getter.
 */
package app.ui;

public final class MediaDownloadLink {

    @j5.b_2("link")
    private final String link = null;
    @j5.b_2("quality")
    private final String quality = null;

    public final String getLink() {
        return link;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaDownloadLink)) {
            return false;
        }
        MediaDownloadLink other = (MediaDownloadLink) o;
        if (!f6.i_2.a(link, other.link)) {
            return false;
        }
        if (!f6.i_2.a(quality, other.quality)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String link = this.link;
        // The hash is 31 times the link's hash plus the quality's hash, with null counting as 0
        // for either, which keeps it consistent with equals.
        int result = (link == null ? 0 : link.hashCode()) * 31;
        String quality = this.quality;
        return result + (quality != null ? quality.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MediaDownloadLink(link=" + link + ", quality=" + quality + ")";
    }
}
