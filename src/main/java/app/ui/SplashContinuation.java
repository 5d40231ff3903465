/*
 * Coroutine body for SplashActivity with three modes. Mode 0 calls fetchServerConfig and, when it
 * returns true, drops ApiProvider's cached Retrofit builder and API. Mode 1 opens MainActivity
 * with CHECK_UPDATE set and finishes the splash. Any other mode opens BlockedSupportActivity in a
 * fresh task and finishes the splash. invoke builds a copy for the given completion through create
 * and runs its invokeSuspend at once, on the caller's thread.
 */
package app.ui;

import android.content.Intent;

import com.example.hamdeltv.BlockedSupportActivity;
import com.example.hamdeltv.MainActivity;
import com.example.hamdeltv.SplashActivity;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import continuation.ContinuationBase;
import core.VoidResult;
import coroutine.Completion;

public final class SplashContinuation extends ContinuationBase implements Function2<Object, Object, Object> {
    public final int mode;
    public final SplashActivity activity;

    /**
     * mode picks the branch, and any value other than 0 or 1 behaves as 2.
     */
    public SplashContinuation(SplashActivity splashActivity, Completion completion, int i) {
        super(completion);
        this.mode = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                CoroutineScope scope = (CoroutineScope) obj;
                Completion completion = (Completion) obj2;
                // All three modes copy and run the same way; only create and invokeSuspend differ
                // by mode.
                SplashContinuation continuation = (SplashContinuation) create(scope, completion);
                VoidResult result = VoidResult.INSTANCE;
                continuation.invokeSuspend(result);
                return result;
            case 1:
                CoroutineScope scope2 = (CoroutineScope) obj;
                Completion completion2 = (Completion) obj2;
                SplashContinuation continuation2 = (SplashContinuation) create(scope2, completion2);
                VoidResult result2 = VoidResult.INSTANCE;
                continuation2.invokeSuspend(result2);
                return result2;
            default:
                CoroutineScope scope3 = (CoroutineScope) obj;
                Completion completion3 = (Completion) obj2;
                SplashContinuation continuation3 = (SplashContinuation) create(scope3, completion3);
                VoidResult result3 = VoidResult.INSTANCE;
                continuation3.invokeSuspend(result3);
                return result3;
        }
    }

    @Override
    public final Completion create(Object obj, Completion completion) {
        switch (this.mode) {
            case 0:
                return new SplashContinuation(this.activity, completion, 0);
            case 1:
                return new SplashContinuation(this.activity, completion, 1);
            default:
                return new SplashContinuation(this.activity, completion, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VoidResult result = VoidResult.INSTANCE;
        SplashActivity splashActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Drops the cached API client when fetchServerConfig reports true.
                com.bumptech.glide.e_2.b0(obj);
                if (SplashActivity.fetchServerConfig(splashActivity)) {
                    ApiProvider.retrofitBuilder = null;
                    ApiProvider.cachedApi = null;
                    return result;
                }
                // When fetchServerConfig returns false, nothing changes and the current client
                // stays cached.
                return result;
            case 1:
                com.bumptech.glide.e_2.b0(obj);
                Intent intent = new Intent(splashActivity, MainActivity.class);
                // MainActivity receives CHECK_UPDATE as true, and finishing afterwards removes the
                // splash from the back stack.
                intent.putExtra("CHECK_UPDATE", true);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return result;
            default:
                com.bumptech.glide.e_2.b0(obj);
                Intent intent2 = new Intent(splashActivity, BlockedSupportActivity.class);
                // CLEAR_TASK empties the task, so no earlier screen remains behind the blocked one.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                splashActivity.startActivity(intent2);
                splashActivity.finish();
                return result;
        }
    }
}
