/*
 * Gson adapter that turns News objects into and out of JSON. write emits all nine fields as one
 * object. read walks the object key by key, starting from empty or zero defaults, so any missing
 * key keeps its default. Unknown keys are logged and skipped. message is the only field left null
 * when absent.
 */
package app.network

import android.util.Log
import dae.ire.database.entity.News
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class NewsTypeAdapter(): TypeAdapter<News>(){
    override fun write(writer: JsonWriter, item: News) {
        with(writer) {
            beginObject()
            name("game")
            value(item.game)
            name("user")
            value(item.user)
            name("id")
            value(item.id)
            name("section")
            value(item.section)
            name("date")
            value(item.date)
            name("from")
            value(item.from)
            name("to")
            value(item.to)
            name("subject")
            value(item.subject)
            name("message")
            value(item.message)
            endObject()
        }
    }

    override fun read(reader: JsonReader): News {
        var game = ""
        var user = ""
        var id = 0L
        var section = ""
        var date = 0L
        var from = ""
        var to = ""
        var subject = ""
        // Stays null unless a message key is present, unlike the other strings, which default to
        // empty.
        var msg: String? = null

        var name: String? = null

        with(reader) {
            beginObject()
            while (this.hasNext()) {
                // Inside an object every entry starts with a name, so name is refreshed on each
                // pass before its value is read.
                if (this.peek() === JsonToken.NAME) {
                    name = nextName()
                }
                // The value token is peeked after the name so date can tell a number from anything
                // else.
                val peek = peek()
                if (name != null) {
                    when(name) {
                        "game" -> game = nextString()
                        "user" -> user = nextString()
                        "id" -> id = nextLong()
                        "section" -> section = this.nextString()
                        "date" -> if (peek!=JsonToken.NUMBER) {
                            skipValue()
                            date = 0L
                        } else {
                            date = nextLong()
                        }
                        "from" -> from = nextString()
                        "to" -> to = nextString()
                        "subject" -> subject = nextString()
                        "message" -> msg = nextString()
                        else -> { Log.v("NewsAdapter", "Skipping $name")
                            skipValue() }
                    }
                } else {
                    Log.v("NewsAdapter", "Skipping $name")
                    skipValue()
                }
            }
            endObject()
            // All fields are positional, so this order must match the News constructor.
            return News(game, user, id, section, date, from, to, subject, msg)
        }
    }
}
