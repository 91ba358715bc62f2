// Stand-in for the library's lambda base class.
package G0

abstract class h_2(@JvmField val arity: Int)
