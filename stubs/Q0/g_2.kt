// Stand-in for the library's flow interface.
package Q0

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

interface g_2 {
    fun a(collector: h_2, completion: Continuation<Any?>): Any?
}

suspend fun g_2.collect(collector: h_2): Any? =
    suspendCoroutineUninterceptedOrReturn { a(collector, it) }
