// Stands for kotlin.coroutines.jvm.internal.SuspendLambda of arity 2 (as x5.i_2, but with the library's own
// member names); create is also taken in the code's own continuation type.
package continuation;

import coroutine.Completion;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class ContinuationBase extends SuspendLambda implements Completion<Object> {

    protected ContinuationBase(Completion completion) {
        super(2, completion);
    }

    public abstract Completion create(Object value, Completion completion);

    // Raw, so that the code's create(value, completion) calls pick the overload above.
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Continuation create(Object value, Continuation completion) {
        return create(value, Completion.of(completion));
    }
}
