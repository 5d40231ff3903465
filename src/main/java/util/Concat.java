package util;

/** App code under a renamed name: the same label helper as a0.d.i. */
public final class Concat {
    private Concat() {
    }

    public static String of(int number, String prefix) {
        return a0.d.i(number, prefix);
    }
}
