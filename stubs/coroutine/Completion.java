// Stands for kotlin.coroutines.Continuation (= v5.c_2); of() lets a library continuation pass where the code's type is asked for.
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface Completion<T> extends v5.c_2<T> {

    @SuppressWarnings("unchecked")
    static <T> Completion<T> of(Continuation<? super T> real) {
        if (real == null || real instanceof Completion) {
            return (Completion<T>) real;
        }
        return new Completion<T>() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }
        };
    }
}
