// Stand-in for the library's view model store owner.
package androidx.lifecycle

interface S_2 {
    fun c(): MutableMap<String, Any?>
}
