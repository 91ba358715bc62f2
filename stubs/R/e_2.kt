// Stand-in for the library's database schema callback: version a, create b, upgrade c.
package R

import android.database.sqlite.SQLiteDatabase

abstract class e_2(@JvmField val a: Int) {
    abstract fun b(db: SQLiteDatabase)

    abstract fun c(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}
