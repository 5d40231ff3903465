// Stands for kotlin.Pair (a = first, b = second); kotlin.Pair is final.
package r5;

public final class f_2 {
    public final Object a;
    public final Object b;

    public f_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public String toString() {
        return new kotlin.Pair<>(a, b).toString();
    }
}
