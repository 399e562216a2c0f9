/*
 * Exercises the Room cache behind CacheDatabase: observed queries, section pruning during a sync,
 * and reopening a database file whose stored schema version is 19. Reads go through LiveData
 * observers that are pumped on the main looper. Writes and direct DAO calls run on a worker thread
 * through inBackground. Each test gets a database built by the application's Koin module, except
 * the migration test, which closes that one and builds a second CacheDatabase over the same file.
 */
package app.cache

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import dae.ire.Harness
import dae.ire.database.entity.Message
import dae.ire.database.entity.NewsSection
import dae.ire.database.entity.OrgLogsSection
import org.junit.Assert.assertEquals
import org.junit.Test

class CacheDatabaseTest : Harness() {

    /**
     * Builds a message whose number, and the digit in its timestamp and in its "u" field, all come
     * from id, so ids must stay single digits. Here 1 and 2 give two distinct rows.
     */
    private fun message(id: Int) =
        Message("achaea", "bob", id, "Ann", "Bob", "2026-01-0$id 10:00:00", "u$id", "unread", "hi")

    /**
     * Observes live forever and pumps the main looper until the most recent emission satisfies
     * condition, then returns it. Each call adds a new observer, so the first emission it sees is
     * the query's current value.
     */
    private fun <T> latest(live: LiveData<T>, condition: (T) -> Boolean): T {
        var last: T? = null
        live.observeForever { last = it }
        waitFor("a matching emission") { last?.let(condition) == true }
        return last!!
    }

    @Test
    fun opensAndObservedQueriesEmitAgainAfterWrites() {
        val cache = get<CacheDatabase>()
        // A fresh database has no users, so the first emission is accepted as is and must be
        // empty.
        val users = latest(cache.database.getUserDao().observeUsers()) { true }
        assertEquals(0, users.size)
        assertEquals(true, latest(cache.loaded) { it })

        // Room invalidates the observed user query after this insert, so a new observer waits
        // until the re-emitted list is non-empty.
        storeUser("Bob")
        assertEquals(listOf("Bob"), latest(cache.database.getUserDao().observeUsers()) {
            it.isNotEmpty()
        }.map { it.name })
    }

    @Test
    fun syncDeletesTheSectionsTheServerNoLongerLists() {
        // Both DAOs take the user name before the game, the reverse of the entity constructors.
        val db = get<CacheDatabase>().database
        inBackground {
            db.getNewsSectionDao().insertSections(listOf(
                NewsSection("achaea", "bob", "Public", "u", 5, 3, 2),
                NewsSection("achaea", "bob", "Old", "u", 1, 0, 1)))
            // Keeps only "Public", so "Old" is removed.
            db.getNewsSectionDao().deleteSectionsNotIn("bob", "achaea", listOf("Public"))
            db.getOrgLogsSectionDao().insert(listOf(
                OrgLogsSection("achaea", "bob", "Guild", 3, "u"),
                OrgLogsSection("achaea", "bob", "City", 1, "u")))
            // The names passed are the ones to keep, as with news sections: "Guild" goes and
            // "City" stays, which the second assertion checks.
            db.getOrgLogsSectionDao().deleteSections("bob", "achaea", listOf("City"))
        }
        assertEquals(listOf("Public"),
            inBackground { db.getNewsSectionDao().getSections("bob", "achaea") }.map { it.name })
        assertEquals(listOf("City"),
            inBackground { db.getOrgLogsSectionDao().getSections("bob", "achaea") }.map { it.name })
    }

    @Test
    fun migrationFrom19EmptiesTheMessagesOnly() {
        // The Koin-built instance is used first so that the file holds a user and two messages for
        // "bob" before the version is rewritten.
        val first = get<CacheDatabase>().database
        storeUser("Bob")
        inBackground { first.getMessageDao().insert(listOf(message(1), message(2))) }
        first.close()
        val file = app.getDatabasePath("main.db")
        // Reopening the closed file with plain SQLite and setting its version to 19 makes the next
        // Room open treat it as an upgrade from 19.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            version = 19
            close()
        }

        // A new CacheDatabase over the same file runs that upgrade. Afterwards the message table
        // is empty while the stored user survives.
        val second = CacheDatabase(app).database
        assertEquals(0, inBackground { second.getMessageDao().countMessages("bob", "achaea") })
        assertEquals(listOf("Bob"), inBackground { second.getUserDao().getAllUsers() }.map { it.name })
    }
}
