package c0

import F0.p_2
import P0.s_2
import W.t_2
import n0.q_2

/**
 * Adds a listener for [h] to its tracker, starting the tracker on the first listener,
 * and waits until the producer scope closes to remove it again.
 */
class d_2(
    @JvmField val h: e_2,
    completion: y0.e_2?,
) : A0.g_2(2, completion), p_2 {

    @JvmField
    var f: Int = 0

    @JvmField
    var g: Any? = null

    override fun b(value: Any?, completion: y0.e_2): y0.e_2 {
        val next = d_2(h, completion)
        // The producer scope is kept in g so i() can build the listener from it.
        next.g = value
        return next
    }

    override fun d(scope: Any?, completion: Any?): Any? =
        (b(scope as s_2, completion as y0.e_2) as d_2).i(v0.g_2.a)

    override fun i(o: Any?): Any? {
        val suspended = z0.a.COROUTINE_SUSPENDED
        val label = f
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            q_2.u(o)
        } else {
            q_2.u(o)
            val scope = g as s_2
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
            f = 1
            // Suspends until the scope closes; b_2 then removes the listener again.
            if (q_2.d(scope, binding, this) === suspended) {
                return suspended
            }
        }
        return v0.g_2.a
    }
}
