package androidx.lifecycle

import android.app.Activity
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Supplier whose result is chosen by [c]:
 * 0 builds the saved-state handles view model for the owner in [d],
 * 1 returns `m()` of [d],
 * 2 builds the SQLite open helper for the configuration in [d],
 * anything else returns an empty state array as long as the flow array in [d].
 */
class J_2(
    @JvmField val c: Int,
    @JvmField val d: Any,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? =
        when (c) {
            0 -> {
                // Case 0 builds a provider from the owner's store c(), a factory with a single
                // initializer for L_2, and creation extras, then fetches L_2 under a fixed key.
                val owner = d as S_2
                val factory = J.c_2(J.f_2(L_2::class.java))
                val store = owner.c()
                val extras: J.b_2
                // Only an owner that is also h_2 gets activity-based extras; any other owner uses
                // J.a.b.
                if (owner is h_2) {
                    val activity: Activity = owner as androidx.activity.k_2
                    val mutableExtras = J.e_2(J.a.b)
                    extras = mutableExtras
                    val application = activity.application
                    val map = mutableExtras.a
                    // The application entry is added only when it is non-null, so the key is left
                    // absent rather than mapped to null.
                    if (application != null) {
                        map[O_2.a] = application
                    }
                    map[I_2.a] = activity
                    map[I_2.b] = activity
                    // Intent extras are added only when both the intent and its extras bundle
                    // exist.
                    if (activity.intent != null && activity.intent.extras != null) {
                        map[I_2.c] = activity.intent.extras
                    }
                } else {
                    extras = J.a.b
                }
                androidx.activity.result.d_2(store, factory, extras)
                    .b(L_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as L_2
            }

            1 -> (d as i.d_2).m()
            2 -> {
                val configuration = d as R.g_2
                // A named database with flag e goes under noBackupFilesDir as an absolute path;
                // otherwise c is passed as is, and a null name gives SQLiteOpenHelper an in-memory
                // database.
                val helper: SQLiteOpenHelper = if (configuration.c != null && configuration.e) {
                    val file = File(configuration.b.noBackupFilesDir, configuration.c)
                    R.f_2(
                        configuration.b,
                        file.absolutePath,
                        f.N_2(23, null),
                        configuration.d,
                        configuration.f
                    )
                } else {
                    R.f_2(
                        configuration.b,
                        configuration.c,
                        f.N_2(23, null),
                        configuration.d,
                        configuration.f
                    )
                }
                // Write-ahead logging follows h in both branches.
                helper.setWriteAheadLoggingEnabled(configuration.h)
                helper
            }

            else -> arrayOfNulls<b0.c_2>((d as Array<Q0.g_2>).size)
        }
}
