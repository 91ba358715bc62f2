// Stand-in for the library's constraints tracker: its controllers.
package J

class d_2(@JvmField val a: List<c0.e_2>)
