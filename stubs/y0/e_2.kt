// Stand-in for the library's continuation type: Kotlin's own Continuation.
package y0

typealias e_2 = kotlin.coroutines.Continuation<Any?>
