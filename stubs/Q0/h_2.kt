// Stand-in for the library's flow collector interface.
package Q0

fun interface h_2 {
    fun a(value: Any?, completion: y0.e_2): Any?
}
