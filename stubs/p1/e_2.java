// Stands for androidx.sqlite.driver.SupportSQLiteStatement.RowSQLiteStatement's recorded bindings:
// d = binding types, e = longs, f = doubles, g = strings, h = blobs (read only on a library branch).
package p1;

public final class e_2 {
    public int[] d;
    public long[] e;
    public double[] f;
    public String[] g;
    public byte[][] h;
}
