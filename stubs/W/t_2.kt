// Stand-in for the library's logger: writes Log.d.
package W

import android.util.Log

class t_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        @JvmStatic
        fun d() = t_2()
    }
}
