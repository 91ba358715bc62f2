// Stand-in for the library's collector that tells the listener each state of the spec.
package b0

import kotlin.coroutines.Continuation

class i_2(private val listener: e_2, private val spec: f0.q_2) : Q0.h_2 {
    override fun a(value: Any?, completion: Continuation<Any?>): Any? {
        listener.a(spec, value as c_2)
        return Unit
    }
}
