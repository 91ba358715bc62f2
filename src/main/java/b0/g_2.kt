package b0

import F0.q_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Emits the first state in [h] that differs from `b0.a.a`, or `b0.a.a` itself
 * when every state equals it.
 */
class g_2(arity: Int, completion: Continuation<Any?>) : A0.g_2(arity, completion), q_2 {

    @JvmField
    var label: Int = 0

    @JvmField
    var g: Q0.h_2? = null

    @JvmField
    var h: Array<Any?>? = null

    override fun i(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label == 0) {
            n0.q_2.u(o)
            val collector = g
            // An empty array, or one where every element equals b0.a.a, emits b0.a.a.
            val states = h as Array<c_2?>
            val fallback = b0.a.a
            var selected: c_2? = null
            for (state in states) {
                if (state != fallback) {
                    selected = state
                    break
                }
            }
            // The label is set before collecting so a resumed call takes the label-1 branch and
            // only finishes.
            label = 1
            if (collector!!.a(selected ?: fallback, this) === suspended) {
                return suspended
            }
        } else {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            n0.q_2.u(o)
        }
        return Unit
    }
}
