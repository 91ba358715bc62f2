// Stand-in for the library's producer scope: kotlinx.coroutines' ProducerScope.
package P0

typealias s_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
