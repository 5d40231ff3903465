// Stands for com.google.gson.reflect.TypeToken (same class as p5.a_2).
package reflect;

public class GenericType<T> extends p5.a_2<T> {
    protected GenericType() {
    }
}
