// Stands for kotlin.text.StringsKt, the Strings.kt part (= text.Strings).
package l6;

import java.util.List;

import kotlin.text.StringsKt;

public final class h {
    public static int G0(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int H0(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    public static boolean I0(String text) {
        return StringsKt.isBlank(text);
    }

    public static boolean L0(String text, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatchesImpl(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static List<String> P0(String text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String R0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String S0(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static CharSequence U0(String text) {
        return StringsKt.trim(text);
    }

    public static boolean z0(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
