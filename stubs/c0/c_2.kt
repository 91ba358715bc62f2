// Stand-in for the library's tracker listener that sends the controller's state into the flow.
package c0

import kotlinx.coroutines.channels.ProducerScope

class c_2(private val controller: e_2, private val scope: ProducerScope<Any?>) {
    fun a(state: Any?) {
        scope.trySend(if (state == true) b0.a.a else b0.c_2(controller.c))
    }
}
