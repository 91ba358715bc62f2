// Stand-in for the library's empty coroutine context: Kotlin's own.
package y0

import kotlin.coroutines.EmptyCoroutineContext

object k_2 {
    @JvmField
    val b = EmptyCoroutineContext
}
