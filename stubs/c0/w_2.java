// Stands for okio's internal priority queue of AsyncTimeout nodes (library code in AppFactory that no
// caller reaches): a 1-based heap ordered by timeoutAt.
package c0;

import m7.c_2;

public class w_2 {
    /** size */
    public int a;
    /** array */
    public Object b = new c_2[8];

    /** insert at index, then sift up */
    public void b(int index, c_2 node) {
        c_2[] heap = (c_2[]) b;
        while (index > 1 && heap[index / 2].g - node.g > 0) {
            heap[index] = heap[index / 2];
            heap[index].f = index;
            index /= 2;
        }
        heap[index] = node;
        node.f = index;
    }

    /** remove */
    public void e(c_2 node) {
        c_2[] heap = (c_2[]) b;
        int index = node.f;
        c_2 last = heap[a];
        heap[a] = null;
        a--;
        node.f = -1;
        if (index > a) {
            return;
        }
        // sift the last node down from the freed slot
        while (true) {
            int child = index * 2;
            if (child > a) {
                break;
            }
            if (child < a && heap[child + 1].g - heap[child].g < 0) {
                child++;
            }
            if (heap[child].g - last.g >= 0) {
                break;
            }
            heap[index] = heap[child];
            heap[index].f = index;
            index = child;
        }
        heap[index] = last;
        last.f = index;
        b(index, last);
    }
}
