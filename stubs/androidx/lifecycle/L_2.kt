// Stand-in for the library's saved-state handles view model.
package androidx.lifecycle

open class L_2
