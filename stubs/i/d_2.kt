// Stand-in for the library's value holder.
package i

class d_2(private val value: Any?) {
    fun m(): Any? = value
}
