// Stand-in for the library's compat saved-state provider (empty: no compat delegate here).
package f

import android.os.Bundle

class j_2(private val activity: l_2) {
    fun a(): Bundle = Bundle()
}
