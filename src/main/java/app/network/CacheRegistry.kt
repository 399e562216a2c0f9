package app.network

import org.threeten.bp.Instant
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
        var games = HashMap<String, Instant>()

        @JvmField
        var news = HashMap<String, Instant>()

        @JvmField
        var sections = HashMap<String, Instant>()

        @JvmField
        var messages = HashMap<String, Instant>()

        @JvmField
        var orgLogs = HashMap<String, Instant>()

        @JvmField
        var orgLogsSections = HashMap<String, Instant>()

        @JvmField
        var feeds = HashMap<String, Instant>()

        /**
         * Getters return the live maps rather than copies, so changes write through.
         */
        fun getNews(): HashMap<String, Instant> = news
        fun getSections(): HashMap<String, Instant> = sections
        fun getOrgLogs(): HashMap<String, Instant> = orgLogs
        fun getMessages(): HashMap<String, Instant> = messages
        fun getFeeds(): HashMap<String, Instant> = feeds
        fun getOrgLogsSections(): HashMap<String, Instant> = orgLogsSections
        fun getGames(): HashMap<String, Instant> = games

        // Names the screens use for the same maps
        fun games(): HashMap<String, Instant> = games
        fun getTimestamps(): HashMap<String, Instant> = messages
        fun orgLogsTimestamps(): HashMap<String, Instant> = orgLogsSections
        // The character list's time is kept with the games, which clearAll keeps
        fun userListTimestamps(): HashMap<String, Instant> = games

        // Back on the character list, the next character opened loads everything again
        fun onUserListResumed() = clearAll()

        // Games are kept; every other cache is emptied
        public fun clearAll() {
            news.clear()
            sections.clear()
            messages.clear()
            orgLogs.clear()
            orgLogsSections.clear()
            feeds.clear()
        }
    }
}
