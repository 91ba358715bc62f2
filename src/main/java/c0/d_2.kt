package c0

import W.t_2
import kotlinx.coroutines.channels.ProducerScope
import n0.q_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Adds a listener for [h] to its tracker, starting the tracker on the first listener,
 * and waits until the producer scope closes to remove it again.
 */
class d_2(
    @JvmField val h: e_2,
    completion: Continuation<Any?>?,
) : A0.g_2(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    @JvmField
    var g: Any? = null

    override fun b(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val next = d_2(h, completion)
        // The producer scope is kept in g so i() can build the listener from it.
        next.g = value
        return next
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (b(scope as ProducerScope<Any?>, completion as Continuation<Any?>) as d_2).i(Unit)

    override fun i(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            q_2.u(o)
        } else {
            q_2.u(o)
            val scope = g as ProducerScope<Any?>
            val controller = h
            val listener = c_2(controller, scope)
            val tracker = controller.a
            synchronized(tracker.c) {
                // A listener already in the set is not added again and receives no state.
                if (tracker.d.add(listener)) {
                    // Only the first listener reads the initial state and calls c(); later ones
                    // are given the stored e.
                    if (tracker.d.size == 1) {
                        tracker.e = tracker.a()
                        t_2.d().a(d0.g_2.a, "${tracker.javaClass.simpleName}: initial state = ${tracker.e}")
                        tracker.c()
                    }
                    listener.a(tracker.e)
                }
            }
            val binding = b_2(h, listener)
            label = 1
            // Suspends until the scope closes; b_2 then removes the listener again.
            if (q_2.d(scope, binding, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
