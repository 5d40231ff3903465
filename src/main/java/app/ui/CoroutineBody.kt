// SuspendLambda, LifecycleCoroutineScopeImpl and RawConnectionAccessor are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.room.PooledConnection
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import com.example.hamdeltv.DeviceManagementActivity
import com.example.hamdeltv.LoginActivity
import com.example.hamdeltv.MainActivity
import com.example.hamdeltv.RegisterActivity
import com.example.hamdeltv.SimpleResponse
import g.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.json.JSONObject
import retrofit2.HttpException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine bodies of several call sites sharing one class; [kind] selects which body runs.
 */
class CoroutineBody : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body: 0 to 6 come from the two payload constructors, and 7 only from the
     * connection constructor, which the else branches handle.
     */
    @JvmField
    val kind: Int

    /**
     * Holds either the captured activity or, for bodies 0, 5 and 7, the value passed to create.
     */
    @JvmField
    var f: Any? = null

    /**
     * Payload per body, as create casts it: the LifecycleCoroutineScopeImpl for 0, a List for 1, a
     * SimpleResponse for 2, 3 and 6, an Exception for 4, the MainActivity for 5, and the
     * connection function for 7.
     */
    @JvmField
    val g: Any?

    constructor(capture: j_2, payload: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        // Bodies 1 to 4 and 6 keep their activity here, and create copies it into each new
        // instance.
        f = capture
        g = payload
    }

    /**
     * Leaves f null; create fills it with the received value before the body runs.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        g = payload
    }

    /**
     * This constructor always sets kind 7, so every instance built through it runs the connection
     * payload.
     */
    constructor(completion: Continuation<Any?>?, payload: (SQLiteConnection) -> Any?) : super(2, completion) {
        kind = 7
        g = payload
    }

    /**
     * Starts a body directly: create builds a fresh instance, and invokeSuspend runs it with a
     * plain successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Bodies 0, 1, 2, 4 and 5 return Unit whatever they compute, while 3 and 6 pass their own
        // result through, such as the Boolean from requestFocus.
        return when (kind) {
            0, 1, 2, 4, 5 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as CoroutineBody).invokeSuspend(Result.success(Unit))
                Unit
            }

            3, 6 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CoroutineBody).invokeSuspend(Result.success(Unit))

            else -> (create(p1 as PooledConnection, p2 as Continuation<*>) as CoroutineBody).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Copies g, and for bodies 1 to 4 and 6 also f, into the new instance. For 0, 5 and 7, the
     * incoming value becomes the new f instead.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        // Each call builds a fresh instance, so one template can start many coroutines without
        // sharing f.
        return when (kind) {
            0 -> {
                // For body 0, the payload is the scope impl, and value is the CoroutineScope whose
                // Job the body may cancel.
                val lambda = CoroutineBody(g as LifecycleCoroutineScopeImpl, next, 0)
                lambda.f = value
                lambda
            }
            // f is this template's activity, which the new instance keeps.
            1 -> CoroutineBody(f as DeviceManagementActivity, g as List<*>, next, 1)
            2 -> CoroutineBody(f as DeviceManagementActivity, g as SimpleResponse, next, 2)
            3 -> CoroutineBody(f as LoginActivity, g as SimpleResponse, next, 3)
            4 -> CoroutineBody(f as LoginActivity, g as Exception, next, 4)
            5 -> {
                val lambda = CoroutineBody(g as MainActivity, next, 5)
                lambda.f = value
                lambda
            }
            6 -> CoroutineBody(f as RegisterActivity, g as SimpleResponse, next, 6)
            else -> {
                val lambda = CoroutineBody(next, g as (SQLiteConnection) -> Any?)
                lambda.f = value
                lambda
            }
        }
    }

    /**
     * No body here suspends, so each runs to the end in one call. getOrThrow rethrows if a failure
     * was passed in, before any UI change.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                result.getOrThrow()
                val scope = f as CoroutineScope
                val impl = g as LifecycleCoroutineScopeImpl
                val lifecycle = impl.lifecycle
                // Lifecycle states are ordered with DESTROYED below INITIALIZED, so the job is
                // cancelled only when the lifecycle is already destroyed; otherwise the scope
                // registers itself to watch later changes.
                if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(impl)
                } else {
                    scope.coroutineContext[Job]?.cancel(null)
                }
                return Unit
            }
            1 -> {
                result.getOrThrow()
                // The spinner is hidden before the list is set, even when the list is empty.
                val activity = f as DeviceManagementActivity
                activity.progressBar.visibility = View.GONE
                val adapter = activity.adapter
                val items = g as List<Nothing>
                // Replaces the adapter's list wholesale, so notifyDataSetChanged redraws every
                // row.
                adapter.items = items
                adapter.notifyDataSetChanged()
                return Unit
            }
            2 -> {
                // g is read before getOrThrow, yet a failed result still throws before the view
                // changes.
                val response = g as SimpleResponse
                result.getOrThrow()
                val activity = f as DeviceManagementActivity
                activity.progressBar.visibility = View.GONE
                val access = response.access
                // A non-empty access token means the server also logged the user in; without one,
                // only the device list is reloaded.
                if (access != null && !access.isEmpty()) {
                    val session = SessionManager(activity)
                    val refresh = response.refresh
                    // Stays 0 when the response has no user.
                    var userId = 0
                    val user = response.user
                    if (user != null) {
                        userId = user.id
                    }
                    // username is null exactly when user is.
                    val username = if (user != null) user.username else null
                    var mobile = response.mobile
                    // Falls back to what the user typed, but only if that text is not empty.
                    if (mobile == null) {
                        mobile = if (activity.mobileOrUser.length > 0) activity.mobileOrUser else null
                    }
                    // The session is persisted first, then the in-memory token is updated, so both
                    // carry the new access token.
                    session.saveSession(userId, access, refresh, username, mobile)
                    // Without this, getToken would keep returning the old token, because it
                    // reloads only when its cache is null or empty.
                    ApiProvider.cachedToken = access
                    Toast.makeText(activity, "دستگاه حذف شد و وارد حساب شدید.", Toast.LENGTH_SHORT).show()
                    val homeIntent = Intent(activity, MainActivity::class.java)
                    // setFlags replaces any flags already on the intent rather than adding to
                    // them.
                    homeIntent.setFlags(268468224)
                    activity.startActivity(homeIntent)
                    // Finishing here keeps this screen off the back stack behind the home screen.
                    activity.finish()
                } else {
                    // Only a null message gets the fixed text; an empty message is shown as it is.
                    var str = response.message
                    if (str == null) {
                        str = "دستگاه با موفقیت حذف شد."
                    }
                    Toast.makeText(activity, str, Toast.LENGTH_SHORT).show()
                    // Fetches the device list again after the removal.
                    activity.loadDevices()
                }
                return Unit
            }
            3 -> {
                val response = g as SimpleResponse
                result.getOrThrow()
                val activity = f as LoginActivity
                activity.progressBar.visibility = View.GONE
                // == on Strings compares contents in Kotlin, so a null or different status takes
                // the else branch.
                if (response.status == "success") {
                    Toast.makeText(activity, "کد تأیید ارسال شد.", Toast.LENGTH_SHORT).show()
                    val otpInput = activity.otpInput
                    otpInput.visibility = View.VISIBLE
                    val verifyButton = activity.verifyOtpButton
                    verifyButton.visibility = View.VISIBLE
                    val sendButton = activity.sendOtpButton
                    // The send button is relabelled for a resend; it is not disabled here.
                    sendButton.text = "ارسال مجدد کد"
                    val otpInput2 = activity.otpInput
                    // The focus result becomes this body's result.
                    return otpInput2.requestFocus()
                } else {
                    var str2 = response.message
                    if (str2 == null) {
                        str2 = "خطا در ارسال کد"
                    }
                    // Errors use LENGTH_LONG, against LENGTH_SHORT for success.
                    Toast.makeText(activity, str2, Toast.LENGTH_LONG).show()
                }
                return Unit
            }
            4 -> {
                result.getOrThrow()
                val activity = f as LoginActivity
                activity.progressBar.visibility = View.GONE
                val error = g as Exception
                var message: String? = null
                // HttpException carries the Retrofit response, whose errorBody holds the server's
                // reply.
                if (error is HttpException) {
                    try {
                        // OkHttp's body string() consumes the stream, so the error body can be
                        // read only once.
                        var body: String? = error.response()?.errorBody()?.string()
                        if (body == null) {
                            // A null at any point in the chain becomes "", so isBlank can run.
                            body = ""
                        }
                        // A blank body skips parsing. A body that is not JSON makes JSONObject
                        // throw, which the catch swallows, leaving message null.
                        if (!body.isBlank()) {
                            val json = JSONObject(body)
                            // Takes the first non-blank value in this order, so "error" wins over
                            // "message" and "detail".
                            for (key in listOf("error", "message", "detail")) {
                                // A missing key gives "", which isBlank rejects, so the loop moves
                                // on. For example, an empty "error" and a "message" of x yield x.
                                val value = json.optString(key, "")
                                if (!value.isBlank()) {
                                    message = value
                                    break
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
                // Also reached for any exception that is not an HttpException.
                if (message == null) {
                    message = "خطا در ارتباط با سرور پیامک."
                }
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                return Unit
            }
            5 -> {
                result.getOrThrow()
                val activity = g as MainActivity
                runCatching {
                    // walkBottomUp visits cacheDir itself last, so the directory is deleted too if
                    // it ends up empty.
                    val cacheDir = activity.cacheDir
                    var success = true
                    // Bottom-up order deletes files before their directories, so each directory is
                    // empty when its turn comes.
                    for (child in cacheDir.walkBottomUp()) {
                        // An entry that is already gone still counts as success. The flag stays
                        // true only if every entry succeeds, and runCatching discards both the
                        // flag and any exception.
                        success = (child.delete() || !child.exists()) && success
                    }
                    success
                }
                return Unit
            }
            6 -> {
                val response = g as SimpleResponse
                result.getOrThrow()
                // Same steps as body 3, on RegisterActivity's views.
                val activity = f as RegisterActivity
                activity.progressBar.visibility = View.GONE
                if (response.status == "success") {
                    Toast.makeText(activity, "کد تأیید ارسال شد.", Toast.LENGTH_SHORT).show()
                    val otpInput = activity.otpInput
                    otpInput.visibility = View.VISIBLE
                    val verifyButton = activity.verifyOtpButton
                    verifyButton.visibility = View.VISIBLE
                    val sendButton = activity.sendOtpButton
                    sendButton.text = "ارسال مجدد کد"
                    val otpInput2 = activity.otpInput
                    // The focus result becomes this body's result.
                    return otpInput2.requestFocus()
                } else {
                    var str2 = response.message
                    if (str2 == null) {
                        str2 = "خطا در ارسال کد"
                    }
                    Toast.makeText(activity, str2, Toast.LENGTH_LONG).show()
                }
                return Unit
            }
            else -> {
                result.getOrThrow()
                // The value given to create must expose the raw connection, and the payload runs
                // directly on it.
                val connection = (f as RawConnectionAccessor).rawConnection
                // The payload's return value becomes the body's result, so a query's value passes
                // straight back to whoever invoked it.
                return (g as (SQLiteConnection) -> Any?).invoke(connection)
            }
        }
    }
}
