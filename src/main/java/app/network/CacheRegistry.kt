package app.network

import org.threeten.bp.Instant as d_2
import java.util.HashMap

/**
 * The maps live in the companion, so every caller shares and mutates the same instances.
 */
class CacheRegistry {
    companion object {
        /**
         * The fields are var, so reassigning one changes what its getter returns.
         */
        @JvmField
        var games = HashMap<String, d_2>()

        @JvmField
        var news = HashMap<String, d_2>()

        @JvmField
        var sections = HashMap<String, d_2>()

        @JvmField
        var messages = HashMap<String, d_2>()

        @JvmField
        var orgLogs = HashMap<String, d_2>()

        @JvmField
        var characters = HashMap<String, d_2>()

        @JvmField
        var feeds = HashMap<String, d_2>()

        /**
         * Getters return the live maps rather than copies, so changes write through.
         */
        fun getNews(): HashMap<String, d_2> = news
        fun getSections(): HashMap<String, d_2> = sections
        fun getOrgLogs(): HashMap<String, d_2> = orgLogs
        fun getMessages(): HashMap<String, d_2> = messages
        fun getFeeds(): HashMap<String, d_2> = feeds
        fun getCharacters(): HashMap<String, d_2> = characters
        fun getGames(): HashMap<String, d_2> = games

        // Names the screens use for the same maps
        fun games(): HashMap<String, d_2> = games
        fun getTimestamps(): HashMap<String, d_2> = messages
        fun orgLogsTimestamps(): HashMap<String, d_2> = characters
        // The character list's time is kept with the games, which clearAll keeps
        fun userListTimestamps(): HashMap<String, d_2> = games

        // Back on the character list, the next character opened loads everything again
        fun onUserListResumed() = clearAll()

        // Games are kept; every other cache is emptied
        public fun clearAll() {
            news.clear()
            sections.clear()
            messages.clear()
            orgLogs.clear()
            characters.clear()
            feeds.clear()
        }
    }
}
