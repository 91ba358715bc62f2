// Stand-in for the library's compat activity: findViewById returns T.
package f

import android.view.View

open class l_2 : androidx.activity.k_2() {
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
