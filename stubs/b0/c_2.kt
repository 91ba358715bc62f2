// Stand-in for the library's constraints state: a is the number of the unmet constraint, 0 when all are met.
package b0

data class c_2(@JvmField val a: Int)
