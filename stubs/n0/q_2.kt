// Stand-in for the library's coroutine helpers: result check and awaitClose.
package n0

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object q_2 {
    @JvmStatic
    fun u(o: Any?) {
        if (o is Result<*>) o.getOrThrow()
    }

    @JvmStatic
    fun d(scope: ProducerScope<Any?>, block: () -> Any?, completion: Continuation<Any?>): Any? =
        suspend { scope.awaitClose { block() } }.startCoroutineUninterceptedOrReturn(completion)
}
