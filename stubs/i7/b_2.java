// Stands for okhttp3's PublicSuffixDatabase (library code in AppFactory that no caller reaches).
package i7;

public final class b_2 {
    /** a ByteString constant, read only for class initialisation */
    public static final m7.j_2 b = m7.j_2.d_2;
}
