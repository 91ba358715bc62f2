// Stand-in for the library's suspending lambda base: a continuation that runs i() and hands its outcome on.
package A0

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Lambda

abstract class g_2(arity: Int, private val completion: Continuation<Any?>?) : Lambda<Any?>(arity), Continuation<Any?> {

    /**
     * With no completion this gives EmptyCoroutineContext, where Kotlin's ContinuationImpl would
     * throw on reading its context.
     */
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun i(o: Any?): Any?

    open fun b(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { i(result) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) {
            completion!!.resumeWith(outcome)
        }
    }
}
