// Stands for kotlin.jvm.functions.Function0 (= e6.a_2); a Kotlin () -> Unit lambda converts to it.
package c7;

public interface p_2 extends e6.a_2 {
}
