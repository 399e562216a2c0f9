package app.cache

import j.v.q.a
import j.x.a.b

class MessageMigration(
    start: Int,
    end: Int
) : a(start, end) {
    /**
     * Rows are deleted, not converted, so no message survives this step.
     */
    override fun a(database: b) {
        val db = database as j.x.a.g.a
        db.e.execSQL("DELETE FROM message")
    }
}
