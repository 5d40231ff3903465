// Stands for kotlin.coroutines.Continuation (= coroutine.Completion = coroutine.Continuation).
package v5;

public interface c_2<T> extends kotlin.coroutines.Continuation<T> {
}
