package dae.ire.database

import androidx.room.RoomDatabase
import app.cache.internal.CacheEvictor
import app.cache.internal.CacheKey
import app.cache.internal.CacheListener
import app.cache.internal.CacheLoader
import app.cache.internal.CacheStats
import app.cache.internal.CacheValue
import app.cache.internal.CacheWriter

/**
 * Room generates the implementation of this abstract class and of each abstract accessor below.
 */
abstract class BaseDatabase : RoomDatabase() {
    abstract fun getFeedDao(): CacheKey
    abstract fun getMessageDao(): CacheValue
    abstract fun getNewsDao(): CacheListener
    abstract fun getSettingsDao(): CacheLoader
    abstract fun getSearchDao(): CacheWriter
    abstract fun getCacheDao(): CacheEvictor
    abstract fun getSyncDao(): CacheStats
}
