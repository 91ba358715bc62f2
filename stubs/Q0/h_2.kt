// Stand-in for the library's flow collector interface.
package Q0

import kotlin.coroutines.Continuation

fun interface h_2 {
    fun a(value: Any?, completion: Continuation<Any?>): Any?
}
