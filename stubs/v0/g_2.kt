// Stand-in for the library's Unit instance.
package v0

object g_2 {
    @JvmField
    val a = Unit
}
