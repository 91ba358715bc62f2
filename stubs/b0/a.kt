// Stand-in for the library's all-constraints-met state.
package b0

object a {
    @JvmField
    val a = c_2(0)
}
