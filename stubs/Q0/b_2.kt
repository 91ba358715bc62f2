// Stand-in for the library's callback flow: kotlinx.coroutines' callbackFlow running block.
package Q0

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class b_2(block: (Any?, Any?) -> Any?, context: CoroutineContext, capacity: Int, overflow: Int) : g_2 {

    private val flow = callbackFlow<Any?> {
        suspendCoroutineUninterceptedOrReturn<Any?> { block(this, it) }
    }.buffer(capacity, BufferOverflow.entries[overflow]).flowOn(context)

    override fun a(collector: h_2, completion: Continuation<Any?>): Any? =
        suspend {
            flow.collect { value -> suspendCoroutineUninterceptedOrReturn<Any?> { collector.a(value, it) } }
        }.startCoroutineUninterceptedOrReturn(completion)
}
