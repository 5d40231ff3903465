// Stands for okio's internal priority queue of AsyncTimeout nodes (library code in AppFactory that no
// caller reaches): only what AppFactory needs to compile.
package c0;

import m7.c_2;

public class w_2 {
    /** size */
    public int a;
    /** array */
    public Object b = new c_2[8];

    /** insert at index, then sift up */
    public void b(int index, c_2 node) {
        // Always throws here; okio's queue inserts the node.
        throw new UnsupportedOperationException();
    }

    /** remove */
    public void e(c_2 node) {
        throw new UnsupportedOperationException();
    }
}
