// Stand-in for the library's collection helpers: toList.
package w0

object l_2 {
    @JvmStatic
    fun Y(iterable: Iterable<Any?>): List<Any?> = iterable.toList()
}
