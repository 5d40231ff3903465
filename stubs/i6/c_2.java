// Stands for kotlin.ranges.IntRange (= i6.a_2 with step 1).
package i6;

public final class c_2 extends a_2 {
    public c_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
