/*
 * Concatenates base and path as given, adding or removing no slash.
 */
package app.ui;

/** Joins a base URL (ending in "/") and a path. */
public final class Urls {
    private Urls() {
    }

    public static String join(String base, String path) {
        return base + path;
    }
}
