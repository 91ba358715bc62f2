// Stand-in for the library's saved-state keys of creation extras.
package androidx.lifecycle

object I_2 {
    @JvmField
    val a: Any = "savedStateRegistryOwner"

    @JvmField
    val b: Any = "viewModelStoreOwner"

    @JvmField
    val c: Any = "defaultArgs"
}
