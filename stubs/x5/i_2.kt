// Stands for kotlin.coroutines.jvm.internal.SuspendLambda of arity 2 (= continuation.ContinuationBase).
// Java subclasses name create h, invokeSuspend k and invoke g; Kotlin subclasses keep the real names and
// write invokeSuspend as a suspend function, which runs with this lambda as its completion.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package x5

import coroutine.Completion
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

abstract class i_2(completion: Continuation<Any?>?) : SuspendLambda(2, completion), v5.c_2<Any?>, e6.p_2 {
    private var bodyStarted = false

    open fun h(value: Any?, completion: v5.c_2<*>?): v5.c_2<*>? = throw UnsupportedOperationException("create")

    // Replaces the library's create(value, completion) on the JVM.
    open fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> =
        h(value, Completion.of(completion)) as Continuation<Any?>

    open fun k(result: Any?): Any? {
        bodyStarted = true
        val body: suspend () -> Any? = { invokeSuspend(result) }
        return body.startCoroutineUninterceptedOrReturn(this)
    }

    open suspend fun invokeSuspend(result: Any?): Any? = k(result)

    // First call runs the body; the second is the suspend body's own completion handing back its result.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        if (bodyStarted) result.getOrThrow() else k(result.getOrThrow())

    override fun g(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>?) as i_2).invokeSuspend(Result.success(Unit))

    override fun invoke(p1: Any?, p2: Any?): Any? = g(p1, Completion.of(p2 as Continuation<Any?>?))

    open suspend fun invoke(value: Any?, completion: Continuation<Any?>?): Any? =
        (create(value, completion) as i_2).invokeSuspend(Unit)
}
