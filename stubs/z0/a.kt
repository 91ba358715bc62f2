// Stand-in for the library's coroutine intrinsics: Kotlin's suspended marker.
package z0

object a {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
