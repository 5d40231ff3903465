// Stands for kotlin.Lazy.
package r5;

public interface c_2 extends kotlin.Lazy<Object> {
}
