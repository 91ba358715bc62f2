// Stand-in for the library's constraint controller: constraint c, tracked by a.
package c0

class e_2(@JvmField val a: d0.f_2, @JvmField val c: Int) {
    fun b(spec: f0.q_2): Boolean = c in spec.a
}
