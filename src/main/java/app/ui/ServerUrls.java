/*
 * Holds the process-wide server URLs as mutable static fields and turns episode links into
 * absolute play URLs. playUrl picks between an online and a download link, then hands the choice
 * to resolvePlayUrl, which leaves absolute links alone and prefixes relative ones with the video
 * or storage base.
 */
package app.ui;

/**
 * The app's server URLs for this process, with the play-URL helpers. The defaults are the
 * fallbacks the callers name; HamdelApp, the splash config fetch and UrlPrefsStore overwrite them.
 */
public final class ServerUrls {
    /** API base URL (prefs dynamic_base_url). */
    public static String apiBaseUrl = "https://api.streaming.example/";
    /** Storage / play base URL (prefs dynamic_storage_url); relative episode and play links join it. */
    public static String storageUrl = "https://downloads.example/";
    /** Telegram support link (prefs telegram_support_url); the handle the support dialog shows. */
    public static String supportUrl = "https://t.me/example_support";
    /** Media host for "/media/" image paths (prefs dynamic_media_host_url); "" when unset. */
    public static String mediaHostUrl = "";
    /** Video base URL from the remote config (video_base_url); "" when unset. */
    public static String videoBaseUrl = "";

    private ServerUrls() {
    }

    /** The play URL: the online link when there is one, else the download link; both made absolute. */
    public static String playUrl(String onlineLink, String downloadLink) {
        // A null or whitespace-only online link counts as absent, so the download link is used;
        // that one is trimmed later in resolvePlayUrl.
        String online = onlineLink == null ? "" : onlineLink.trim();
        return resolvePlayUrl(online.isEmpty() ? downloadLink : online);
    }

    /**
     * The raw play URL: "" stays "", http(s) links stay as they are, and a relative link is joined
     * with one slash to the video base URL when it is https, else to the storage URL.
     */
    public static String resolvePlayUrl(String link) {
        String path = link == null ? "" : link.trim();
        if (path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A video base that is set but plain http is passed over in favour of the storage URL.
        String base = videoBaseUrl.startsWith("https://") ? videoBaseUrl : storageUrl;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }
}
