// Stand-in for the library's coroutine scope: kotlinx.coroutines' CoroutineScope.
package N0

typealias v_2 = kotlinx.coroutines.CoroutineScope
