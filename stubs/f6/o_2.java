// Stands for kotlin.jvm.internal.Ref.ObjectRef (a = element); the real class is final.
package f6;

public final class o_2 {
    public Object a;
}
