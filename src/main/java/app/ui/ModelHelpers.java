/*
 * Stateless static helpers; the private constructor prevents instances.
 */
package app.ui;

/** Small helpers of the app's data classes (hashCode) and numbered labels. */
public final class ModelHelpers {
    private ModelHelpers() {
    }

    /** One hashCode step of a data class: (acc + value.hashCode()) * multiplier. */
    public static int hashStep(int acc, int multiplier, String value) {
        // A null value throws NullPointerException, and int overflow wraps, as hashCode arithmetic
        // normally does.
        return (acc + value.hashCode()) * multiplier;
    }

    /** A label and a number, e.g. ("قسمت ", 3) gives "قسمت 3". */
    public static String numberedLabel(int number, String prefix) {
        // The number follows the prefix directly, so any separator has to be part of the prefix.
        return prefix + number;
    }
}
