/*
 * Invokes J_2 instances built with first argument 0, 1 or 2 and checks their results under
 * Robolectric. With 0 the result must be an L_2 kept in the owner's view-model map. With 1 it must
 * be the value of an i.d_2 holder. With 2 it must be a framework SQLiteOpenHelper whose file place
 * and write-ahead logging follow the R.g_2 flags.
 */
package androidx.lifecycle

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dalmeria.dpc.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class J2SuppliersTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Version 1 schema whose create step makes the policy table; the upgrade step is empty because
     * nothing here opens an older version.
     */
    private val schema = object : R.e_2(1) {
        override fun b(db: SQLiteDatabase) = db.execSQL("CREATE TABLE policy (name TEXT)")
        override fun c(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * The cast fails the test unless J_2 with 2 yields a framework helper.
     */
    private fun helper(name: String?, noBackup: Boolean, wal: Boolean) =
        J_2(2, R.g_2(context, name, schema, noBackup, false, wal))() as SQLiteOpenHelper

    @Test
    fun viewModelIsMadeOnceAndKeptInTheOwnersStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = J_2(0, activity)()
        assertTrue(model is L_2)
        assertSame(model, J_2(0, activity)())
        val store = HashMap<String, Any?>()
        // Its map starts empty, so the entry read below can only have been written by the J_2
        // call.
        val plainOwner = object : S_2 {
            override fun c() = store
        }
        assertSame(J_2(0, plainOwner)(), store["androidx.lifecycle.internal.SavedStateHandlesVM"])
    }

    @Test
    fun supplierOneReturnsM() {
        assertEquals("value", J_2(1, i.d_2("value"))())
    }

    @Test
    fun noBackupNameGoesUnderNoBackupFilesDirWithWal() {
        val db = helper("work.db", noBackup = true, wal = true).writableDatabase
        assertEquals(File(context.noBackupFilesDir, "work.db").absolutePath, db.path)
        assertTrue(db.isWriteAheadLoggingEnabled)
        db.execSQL("INSERT INTO policy (name) VALUES (?)", arrayOf("lock"))
        db.rawQuery("SELECT name FROM policy", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("lock", it.getString(0))
        }
    }

    @Test
    fun plainNameGoesUnderDatabasesAndNullNameIsInMemory() {
        val db = helper("work.db", noBackup = false, wal = false).writableDatabase
        assertEquals(context.getDatabasePath("work.db").absolutePath, db.path)
        assertFalse(db.isWriteAheadLoggingEnabled)
        // A null name gives an in-memory database with path ":memory:", even with noBackup set.
        val memory = helper(null, noBackup = true, wal = false)
        assertNull(memory.databaseName)
        assertEquals(":memory:", memory.writableDatabase.path)
    }
}
