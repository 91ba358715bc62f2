// Stand-in for the library's creation extras.
package J

open class b_2(@JvmField val a: MutableMap<Any, Any?>)
