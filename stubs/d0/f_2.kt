// Stand-in for the library's device-state tracker: the state is handed in with b().
package d0

class f_2(private var current: Any?) {

    @JvmField
    val c = Any()

    @JvmField
    val d = LinkedHashSet<c0.c_2>()

    @JvmField
    var e: Any? = null

    fun a(): Any? = current

    fun c() {}

    fun b(state: Any?) {
        synchronized(c) {
            current = state
            e = state
            for (listener in d.toList()) listener.a(state)
        }
    }
}
