// Stand-in for the library's saved-state controller: holds the registry b.
package androidx.savedstate

class d_2 {
    @JvmField
    val b = c_2()
}
