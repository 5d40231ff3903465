// Stands for okio's internal Path helpers (library code in AppFactory that no caller reaches).
package n7;

import okio.Path;

public final class c_2 {
    /** SLASH */
    public static final m7.j_2 a = new m7.j_2(new byte[] {'/'});
    /** BACKSLASH */
    public static final m7.j_2 b = new m7.j_2(new byte[] {'\\'});

    /** toPath */
    public static m7.y_2 d(okio.Buffer buffer, boolean normalize) {
        return new m7.y_2(Path.get(buffer.readUtf8(), normalize));
    }
}
