// Stand-in for the library's default equivalence: equality.
package Q0

class j_2 : (Any?, Any?) -> Boolean {
    override fun invoke(old: Any?, new: Any?): Boolean = old == new

    companion object {
        @JvmField
        val c = j_2()
    }
}
