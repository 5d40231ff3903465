// Stands for kotlin.text.StringsKt, the StringsJVM.kt part (= text.StringsPrefix, text.StringUtils).
package l6;

import kotlin.text.StringsKt;

public final class o_2 {
    public static boolean t0(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /**
     * The offsets and length come first here, whereas StringsKt.regionMatches takes text,
     * thisOffset, other, otherOffset, length, ignoreCase in that order.
     */
    public static boolean u0(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static String v0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean w0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static Integer y0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
