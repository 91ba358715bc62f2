// Stand-in for the library's saved-state registry.
package androidx.savedstate

import android.os.Bundle

class c_2 {

    private val providers = LinkedHashMap<String, f.j_2>()
    private var restored: Bundle? = null

    fun b(key: String, provider: f.j_2) {
        // A repeated key replaces the provider; the library's registry throws
        // IllegalArgumentException.
        providers[key] = provider
    }

    fun a(savedState: Bundle?) {
        restored = savedState
    }

    fun c(key: String): Bundle? {
        val state = restored?.getBundle(key)
        restored?.remove(key)
        return state
    }

    fun d(outState: Bundle) {
        for ((key, provider) in providers) outState.putBundle(key, provider.a())
    }
}
