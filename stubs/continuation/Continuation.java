// Stands for kotlin.coroutines.jvm.internal.ContinuationImpl.
package continuation;

public abstract class Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Continuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
