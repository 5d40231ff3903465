package net;

/** App code under a renamed name: joins a base URL (ending in "/") and a path. */
public final class Urls {
    private Urls() {
    }

    public static String join(String base, String path) {
        return base + path;
    }
}
