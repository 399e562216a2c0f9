/*
 * Builds the Room database "main.db" from BaseDatabase and exposes a LiveData flag that is set
 * false at construction and true once Room opens the database. The 19-to-20 migration empties the
 * message table rather than rebuilding the schema.
 */
package app.cache

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dae.ire.database.BaseDatabase

class CacheDatabase(
    context: Context
) : CacheContract {
    val loaded = MutableLiveData<Boolean>()
    val database: BaseDatabase
    init {
        loaded.postValue(false)
        val builder = Room.databaseBuilder(context, BaseDatabase::class.java, "main.db")
        // Marks the database as loaded once the callback fires
        val callback = object: RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                // onOpen can run off the main thread, so postValue is required here instead of
                // setValue.
                loaded.postValue(true)
            }
        }
        builder.addCallback(callback)
        builder.addMigrations(MessageMigration(19, 20))
        database = builder.build()
    }
}
