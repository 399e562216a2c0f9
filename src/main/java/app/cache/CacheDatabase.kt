package app.cache

import android.content.Context
import dae.ire.database.BaseDatabase
import j.b.k.w
import j.p.v
import j.v.i_2
import j.x.a.b

class CacheDatabase(
    context: Context
) : CacheContract {
    val loaded = v<Boolean>()
    val database: BaseDatabase
    init {
        // loaded starts false and becomes true only when the callback below fires.
        loaded.a(false)
        val builder = w.a(context, BaseDatabase::class.java, "main.db")
        // Marks the database as loaded once the callback fires
        val callback = object: i_2.b() {
            override fun a(db: b) {
                loaded.a(true)
            }
        }
        // Creating the list first keeps the add below from hitting null.
        if (builder.d == null) {
            builder.d = ArrayList()
        }
        builder.d.add(callback)
        // Moving from version 19 to 20 empties the message table.
        builder.a(MessageMigration(19, 20))
        database = builder.a()
    }
}
