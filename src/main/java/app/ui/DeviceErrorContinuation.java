/*
 * Coroutine body that reports a device failure on DeviceManagementActivity: it hides the progress
 * bar and shows a toast with the stored exception's message. Mode 0 shows a short toast and any
 * other mode a long one, and each mode has its own fixed prefix before the message. invoke makes a
 * copy bound to the given completion through create and runs its invokeSuspend at once, so the UI
 * work happens on the thread that calls invoke.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.example.hamdeltv.DeviceManagementActivity;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import continuation.ContinuationBase;
import core.VoidResult;
import coroutine.Completion;

public final class DeviceErrorContinuation extends ContinuationBase implements Function2<Object, Object, Object> {
    public final int mode;
    public final DeviceManagementActivity activity;
    public final Exception error;

    /**
     * mode picks the toast text and duration, and completion is handed to the base class.
     */
    public DeviceErrorContinuation(DeviceManagementActivity deviceManagementActivity, Exception exc, Completion completion, int i) {
        super(completion);
        this.mode = i;
        this.activity = deviceManagementActivity;
        this.error = exc;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                CoroutineScope scope = (CoroutineScope) obj;
                Completion completion = (Completion) obj2;
                // Copies this continuation onto the new completion, then runs it right away with
                // VoidResult as the resumed value.
                DeviceErrorContinuation continuation = (DeviceErrorContinuation) create(scope, completion);
                VoidResult result = VoidResult.INSTANCE;
                continuation.invokeSuspend(result);
                return result;
            default:
                CoroutineScope scope2 = (CoroutineScope) obj;
                Completion completion2 = (Completion) obj2;
                DeviceErrorContinuation continuation2 = (DeviceErrorContinuation) create(scope2, completion2);
                VoidResult result2 = VoidResult.INSTANCE;
                continuation2.invokeSuspend(result2);
                return result2;
        }
    }

    @Override
    public final Completion create(Object obj, Completion completion) {
        // The copy keeps activity, error and mode, and only the completion changes.
        switch (this.mode) {
            case 0:
                return new DeviceErrorContinuation(this.activity, this.error, completion, 0);
            default:
                return new DeviceErrorContinuation(this.activity, this.error, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VoidResult result = VoidResult.INSTANCE;
        Exception exc = this.error;
        DeviceManagementActivity deviceManagementActivity = this.activity;
        switch (this.mode) {
            case 0:
                com.bumptech.glide.e_2.b0(obj);
                View view = deviceManagementActivity.progressBar;
                view.setVisibility(View.GONE);
                // getMessage may return null, and string concatenation then renders it as the text
                // null.
                Toast.makeText(deviceManagementActivity, "خطا در دریافت لیست دستگاه\u200cها: " + exc.getMessage(), Toast.LENGTH_SHORT).show();
                return result;
            default:
                com.bumptech.glide.e_2.b0(obj);
                View view2 = deviceManagementActivity.progressBar;
                view2.setVisibility(View.GONE);
                Toast.makeText(deviceManagementActivity, "خطا در حذف دستگاه: " + exc.getMessage(), Toast.LENGTH_LONG).show();
                return result;
        }
    }
}
