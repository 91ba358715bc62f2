// Stand-in for the library's distinct-until-changed flow.
package Q0

import kotlin.coroutines.Continuation

class f_2(private val upstream: g_2) : g_2 {

    @JvmField
    val b: (Any?) -> Any? = k_2.c

    @JvmField
    val c: (Any?, Any?) -> Boolean = j_2.c

    override fun a(collector: h_2, completion: Continuation<Any?>): Any? {
        val none = Any()
        var previous: Any? = none
        return upstream.a({ value, next ->
            val key = b(value)
            if (previous !== none && c(previous, key)) {
                Unit
            } else {
                previous = key
                collector.a(value, next)
            }
        }, completion)
    }
}
