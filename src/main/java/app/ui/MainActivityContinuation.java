/*
 * Keeps the suspended state of MainActivity.fetchFilteredPage between resumptions. The int fields
 * and lastResult hold that call's progress, and invokeSuspend re-enters the call.
 */
package app.ui;

import com.example.hamdeltv.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityContinuation extends ContinuationImpl {
    public int retryCount;
    public int pageNumber;
    public int attempt;
    public Object lastResult;
    public int resumeState;
    public final MainActivity activity;

    public MainActivityContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Sets the sign bit of resumeState and keeps its lower bits unchanged.
        this.resumeState |= Integer.MIN_VALUE;
        // Re-enters the call with null and zero arguments and this object last, so the fields
        // stored here are what that call has to go on.
        return MainActivity.fetchFilteredPage(this.activity, null, 0, 0, 0, this);
    }
}
