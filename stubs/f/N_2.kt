// Stand-in for the library's database reference holder.
package f

class N_2(@JvmField val a: Int, @JvmField var b: Any?)
