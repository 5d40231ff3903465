// Stands for kotlin.text.StringsKt (= l6.h).
package text;

public final class Strings {
    public static boolean contains(String text, String other, boolean ignoreCase) {
        return l6.h.z0(text, other, ignoreCase);
    }

    public static boolean isBlank(String text) {
        return l6.h.I0(text);
    }

    public static CharSequence trim(String text) {
        return l6.h.U0(text);
    }
}
