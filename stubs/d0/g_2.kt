// Stand-in for the library's tracker log tag.
package d0

object g_2 {
    @JvmField
    val a = "ConstraintTracker"
}
