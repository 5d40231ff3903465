// Stands for okio's ResourceFileSystem (library code in AppFactory that no caller reaches).
package n7;

public final class h {
    /** ROOT */
    public static final m7.y_2 e = new m7.y_2(okio.Path.get("/"));
}
