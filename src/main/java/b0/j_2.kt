package b0

import f0.q_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Builds one flow per controller in [g] that applies to [h], combines them,
 * drops repeated results and collects them into [i].
 */
class j_2(
    @JvmField val g: J.d_2,
    @JvmField val h: q_2,
    @JvmField val i: e_2,
    completion: Continuation<Any?>?,
) : A0.g_2(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun b(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = j_2(g, h, i, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (b(scope as CoroutineScope, completion as Continuation<Any?>) as j_2).i(Unit)

    override fun i(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            n0.q_2.u(o)
        } else {
            n0.q_2.u(o)
            val trackers = g
            val spec = h
            // Only controllers whose b(spec) is true contribute; with none, an empty array is
            // combined.
            val matching = ArrayList<c0.e_2>()
            for (controller in trackers.a) {
                if ((controller as c0.e_2).b(spec)) {
                    matching.add(controller)
                }
            }
            val flows = ArrayList<Q0.g_2>(matching.size)
            for (controller in matching) {
                // Each matching controller gets its own flow backed by c0.d_2.
                flows.add(Q0.b_2(c0.d_2(controller, null), EmptyCoroutineContext, -2, 1))
            }
            val flowArray = flows.toTypedArray()
            val combined = h_2(flowArray)
            var flow: Q0.g_2 = combined
            val keySelector = Q0.k_2.c
            val areEquivalent = Q0.j_2.c
            // Wrap in the distinct-until-changed flow unless it already is one with the default comparison
            if (flow !is Q0.f_2 || flow.b !== keySelector || flow.c !== areEquivalent) {
                // Equal consecutive combined results are not passed on to the collector.
                flow = Q0.f_2(combined)
            }
            val collector = i_2(i, spec)
            // Set before collecting so a resume after suspension goes straight to the finishing
            // branch.
            label = 1
            if (flow.a(collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
