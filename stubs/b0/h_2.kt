// Stand-in for the library's combined flow: the latest value of every flow, through b0.g_2.
package b0

import Q0.collect
import androidx.lifecycle.J_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class h_2(private val flows: Array<Q0.g_2>) : Q0.g_2 {

    override fun a(collector: Q0.h_2, completion: Continuation<Any?>): Any? =
        suspend {
            coroutineScope {
                val values = Channel<IndexedValue<Any?>>(Channel.UNLIMITED)
                val jobs = flows.mapIndexed { index, flow ->
                    launch { flow.collect { value, _ -> values.trySend(IndexedValue(index, value)) } }
                }
                launch {
                    jobs.joinAll()
                    values.close()
                }
                @Suppress("UNCHECKED_CAST")
                val latest = J_2(3, flows)() as Array<Any?>
                var missing = flows.size
                for ((index, value) in values) {
                    if (latest[index] == null) missing--
                    latest[index] = value
                    if (missing == 0) {
                        suspendCoroutineUninterceptedOrReturn<Any?> {
                            val transform = g_2(3, it)
                            transform.g = collector
                            transform.h = latest.copyOf()
                            transform.i(Unit)
                        }
                    }
                }
            }
        }.startCoroutineUninterceptedOrReturn(completion)
}
