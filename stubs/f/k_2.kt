// Stand-in for the library's compat context listener: consumes the compat saved state.
package f

import android.content.Context

class k_2(private val activity: l_2) {
    fun a(context: Context) {
        activity.e.b.c("androidx:appcompat")
    }
}
