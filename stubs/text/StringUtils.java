// Stands for kotlin.text.StringsKt (= l6.o_2).
package text;

public final class StringUtils {
    public static String replace(String text, String oldValue, String newValue) {
        return l6.o_2.v0(text, oldValue, newValue);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return l6.o_2.t0(text, suffix, ignoreCase);
    }
}
