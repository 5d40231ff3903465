// Stands for an okhttp3 internal util file (library code in AppFactory that no caller reaches).
package w6;

public final class e_2 {
    /** a byte array constant, read only for class initialisation */
    public static final byte[] a = new byte[0];
}
