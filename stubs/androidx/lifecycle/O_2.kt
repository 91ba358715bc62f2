// Stand-in for the library's application key of creation extras.
package androidx.lifecycle

object O_2 {
    @JvmField
    val a: Any = "application"
}
