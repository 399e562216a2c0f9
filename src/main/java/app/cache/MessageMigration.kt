/*
 * Room migration between the given versions that keeps the schema and deletes every row of
 * message.
 */
package app.cache

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MessageMigration(
    start: Int,
    end: Int
) : Migration(start, end) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM message")
    }
}
