package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs a coroutine block class (a suspend lambda that Java builds as a Function2 of scope and
 * continuation) in the current coroutine, as launch or withContext would run it.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.runFlow(block: Any): Any? =
    suspendCoroutineUninterceptedOrReturn { (block as Function2<Any?, Any?, Any?>).invoke(this, it) }
