// Stand-in for the library's SQLite configuration.
package R

import android.content.Context

class g_2(
    @JvmField val b: Context,
    @JvmField val c: String?,
    @JvmField val d: e_2,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
    @JvmField val h: Boolean,
)
