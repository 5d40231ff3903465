// Stands for okio.Path (library code in AppFactory that no caller reaches): wraps a real path.
package m7;

import okio.Path;

public class y_2 {
    /** DIRECTORY_SEPARATOR */
    public static final String b = Path.DIRECTORY_SEPARATOR;

    public final Path r;
    /** bytes */
    public final j_2 a;

    public y_2(Path r) {
        this.r = r;
        a = new j_2(r.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** volumeLetter */
    public Character f() {
        return r.volumeLetter();
    }
}
