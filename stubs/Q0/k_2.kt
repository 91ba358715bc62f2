// Stand-in for the library's default key selector: the value itself.
package Q0

class k_2 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value

    companion object {
        @JvmField
        val c = k_2()
    }
}
