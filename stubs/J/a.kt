// Stand-in for the library's empty creation extras.
package J

object a {
    @JvmField
    val b = b_2(LinkedHashMap())
}
