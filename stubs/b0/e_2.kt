// Stand-in for the library's constraints listener.
package b0

interface e_2 {
    fun a(spec: f0.q_2, state: c_2)
}
