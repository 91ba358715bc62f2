// Stand-in for the library's coroutine helpers: result check and awaitClose.
package n0

import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object q_2 {
    @JvmStatic
    fun u(o: Any?) {
        if (o is Result<*>) o.getOrThrow()
    }

    @JvmStatic
    fun d(scope: P0.s_2, block: F0.a, completion: y0.e_2): Any? =
        suspend { scope.awaitClose { block.a() } }.startCoroutineUninterceptedOrReturn(completion)
}
