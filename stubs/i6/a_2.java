// Stands for kotlin.ranges.IntProgression (a = first, b = last, c = step).
package i6;

import kotlin.ranges.IntProgression;

public class a_2 {
    public final int a;
    public final int b;
    public final int c;

    public a_2(int start, int endInclusive, int step) {
        IntProgression progression = IntProgression.Companion.fromClosedRange(start, endInclusive, step);
        this.a = progression.getFirst();
        this.b = progression.getLast();
        this.c = progression.getStep();
    }
}
