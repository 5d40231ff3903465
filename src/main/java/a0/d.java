package a0;

/**
 * App code under a library name: helpers the build outlined from the app's data classes and
 * labels.
 */
public final class d {
    private d() {
    }

    /** One hashCode step of a data class: (acc + value.hashCode()) * multiplier. */
    public static int f(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    /** A label and a number, e.g. ("قسمت ", 3) gives "قسمت 3". */
    public static String i(int number, String prefix) {
        return prefix + number;
    }
}
