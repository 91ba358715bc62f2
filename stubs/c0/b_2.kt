// Stand-in for the library's close action that removes the listener from the tracker.
package c0

class b_2(private val controller: e_2, private val listener: c_2) : () -> Any? {
    override fun invoke(): Any? {
        val tracker = controller.a
        synchronized(tracker.c) { tracker.d.remove(listener) }
        return Unit
    }
}
