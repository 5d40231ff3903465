// Stands for okio's internal ByteString helpers (library code in AppFactory that no caller reaches).
package n7;

public final class b_2 {
    /** decodeHexDigit */
    public static int a(char c) {
        // Character.digit also accepts non-ASCII digits such as fullwidth ones, which okio's
        // decodeHexDigit rejects.
        int digit = Character.digit(c, 16);
        if (digit == -1) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return digit;
    }
}
