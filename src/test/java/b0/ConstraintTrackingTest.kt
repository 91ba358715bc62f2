/*
 * Runs b0.j_2 tracking over two trackers that both start unmet, behind controllers for constraints
 * 1 and 2, and records each state the listener gets. The tests check that only changes arrive,
 * that the first unmet constraint is named, and that cancelling drops the trackers' listeners.
 */
package b0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class ConstraintTrackingTest {

    private val first = d0.f_2(false)
    private val second = d0.f_2(false)
    private val controllers = J.d_2(listOf(c0.e_2(first, 1), c0.e_2(second, 2)))
    private val states = ArrayList<c_2>()
    private val listener = object : e_2 {
        override fun a(spec: f0.q_2, state: c_2) {
            states.add(state)
        }
    }

    /**
     * Unconfined starts the coroutine at once on the calling thread, so states are recorded before
     * the asserts; the raw continuation call bridges the coroutine to j_2's scope-and-continuation
     * call.
     */
    private fun CoroutineScope.track(spec: f0.q_2) = launch(Dispatchers.Unconfined) {
        suspendCoroutineUninterceptedOrReturn<Any?> { j_2(controllers, spec, listener, null)(this, it) }
    }

    @Test
    fun listenerGetsEachChangedCombinedStateUntilCancelled() = runBlocking {
        val job = track(f0.q_2(setOf(1, 2)))
        assertEquals(listOf(c_2(1)), states)
        first.b(true)
        second.b(true)
        second.b(true)
        // Trace: first met turns c_2(1) into c_2(2), second met gives a.a, and the repeated true
        // adds nothing.
        assertEquals(listOf(c_2(1), c_2(2), a.a), states)
        job.cancel()
        job.join()
        assertTrue(first.d.isEmpty() && second.d.isEmpty())
    }

    @Test
    fun controllerTheSpecDoesNotAskForAddsNoFlow() = runBlocking {
        val job = track(f0.q_2(setOf(2)))
        // The spec asks only for constraint 2, so the first tracker must get no listener.
        assertTrue(first.d.isEmpty())
        assertEquals(1, second.d.size)
        second.b(true)
        assertEquals(listOf(c_2(2), a.a), states)
        job.cancel()
    }

    @Test
    fun secondTrackingGetsCurrentStateAndOutlivesTheFirst() = runBlocking {
        val spec = f0.q_2(setOf(1))
        val one = track(spec)
        first.b(true)
        val two = track(spec)
        // The second tracking starts from the current met state, so it reports a.a at once.
        assertEquals(listOf(c_2(1), a.a, a.a), states)
        one.cancel()
        one.join()
        assertEquals(1, first.d.size)
        first.b(false)
        assertEquals(c_2(1), states.last())
        two.cancel()
    }

    @Test
    fun emptyOrAllMetStatesGiveAllMet() {
        // The empty array checks that having no states at all counts as all met.
        for (given in listOf<Array<c_2?>>(arrayOf(), arrayOf(a.a, a.a))) {
            var emitted: Any? = null
            val transform = g_2(3, Continuation(EmptyCoroutineContext) {})
            transform.g = Q0.h_2 { value, _ -> emitted = value; Unit }
            @Suppress("UNCHECKED_CAST")
            transform.h = given as Array<Any?>
            transform.i(Unit)
            assertEquals(a.a, emitted)
        }
    }
}
