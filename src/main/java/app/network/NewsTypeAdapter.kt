package app.network

import android.util.Log
import dae.ire.database.entity.News
import k.d.d.e0.a
import k.d.d.e0.c
import k.d.d.z

/**
 * News is written as one object with nine named fields and read back the same way.
 */
class NewsTypeAdapter(): z<News>(){
    override fun a(writer: c, item: News) {
        with(writer) {
            i()
            b("game")
            d(item.game)
            b("user")
            d(item.user)
            b("id")
            h(item.id)
            b("section")
            d(item.section)
            b("date")
            h(item.date)
            b("from")
            d(item.from)
            b("to")
            d(item.to)
            b("subject")
            d(item.subject)
            b("message")
            d(item.message)
            k()
        }
    }

    /**
     * Missing fields keep their defaults: empty strings and zero for the numbers.
     */
    override fun a(reader: a): News {
        var game = ""
        var user = ""
        var id = 0L
        var section = ""
        var date = 0L
        var from = ""
        var to = ""
        var subject = ""
        // msg stays null when no message field is present.
        var msg: String? = null

        var name: String? = null

        with(reader) {
            h()
            while (this.n()) {
                // A new name is read only when the next token is a name; otherwise the previous
                // name is kept.
                if (this.x() === k.d.d.e0.b.NAME) {
                    name = t()
                }
                val peek = x()
                // A null name means no field name has been read yet, so the value is skipped.
                if (name != null) {
                    when(name) {
                        "game" -> game = v()
                        "user" -> user = v()
                        "id" -> id = s()
                        "section" -> section = this.v()
                        "date" -> if (peek!=k.d.d.e0.b.NUMBER) {
                            A()
                            date = 0L
                        } else {
                            date = s()
                        }
                        "from" -> from = v()
                        "to" -> to = v()
                        "subject" -> subject = v()
                        "message" -> msg = v()
                        else -> { Log.v("NewsAdapter", "Skipping $name")
                            A() }
                    }
                } else {
                    Log.v("NewsAdapter", "Skipping $name")
                    A()
                }
            }
            l()
            return News(game, user, id, section, date, from, to, subject, msg)
        }
    }
}
