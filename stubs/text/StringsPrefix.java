// Stands for kotlin.text.StringsKt (= l6.o_2).
package text;

public final class StringsPrefix {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return l6.o_2.w0(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return l6.o_2.t0(text, suffix, ignoreCase);
    }
}
