// Stands for kotlin.jvm.internal.Ref.IntRef (value = element); the real class is final.
package ref;

public final class Counter {
    public int value;
}
