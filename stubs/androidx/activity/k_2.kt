// Stand-in for the library's component activity: view model store, saved state and context listeners.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.S_2
import androidx.lifecycle.h_2

open class k_2 : Activity(), S_2, h_2 {

    @JvmField
    val e = androidx.savedstate.d_2()

    private val store = HashMap<String, Any?>()
    private val listeners = ArrayList<f.k_2>()

    override fun c(): MutableMap<String, Any?> = store

    /**
     * Unlike ComponentActivity, a listener added after onCreate is never called.
     */
    fun r(listener: f.k_2) {
        listeners.add(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        e.b.a(savedInstanceState)
        for (listener in listeners) listener.a(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        e.b.d(outState)
    }
}
