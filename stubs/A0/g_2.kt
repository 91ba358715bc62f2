// Stand-in for the library's suspending lambda base: a continuation that runs i() and hands its outcome on.
package A0

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class g_2(arity: Int, private val completion: y0.e_2?) : G0.h_2(arity), y0.e_2 {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun i(o: Any?): Any?

    open fun b(value: Any?, completion: y0.e_2): y0.e_2 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { i(result) }
        if (outcome.getOrNull() !== z0.a.COROUTINE_SUSPENDED) {
            completion!!.resumeWith(outcome)
        }
    }
}
