// Stand-in for the library's open helper: a framework SQLiteOpenHelper running the schema.
package R

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class f_2(
    context: Context,
    name: String?,
    @JvmField val a: f.N_2,
    private val schema: e_2,
    @JvmField val b: Boolean,
) : SQLiteOpenHelper(context, name, null, schema.a) {

    override fun onCreate(db: SQLiteDatabase) = schema.b(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        schema.c(db, oldVersion, newVersion)
}
