// Stand-in for the library's work spec: the constraints it asks for.
package f0

class q_2(@JvmField val a: Set<Int>)
