/*
 * Declares the database contract that hands out one data-access object for each cached kind: feed
 * entries, messages, news and their sections, organisation logs and their sections, and users.
 */
package dae.ire.database

import app.cache.internal.dao.GameFeedDao
import app.cache.internal.dao.MessageDao
import app.cache.internal.dao.NewsDao
import app.cache.internal.dao.NewsSectionDao
import app.cache.internal.dao.OrgLogsDao
import app.cache.internal.dao.OrgLogsSectionDao
import app.cache.internal.dao.UserDao
import j.v.i_2

/**
 * Subclasses must supply every getter; the parent i_2 is left as it stands.
 */
abstract class BaseDatabase : i_2() {
    abstract fun getFeedDao(): GameFeedDao
    abstract fun getMessageDao(): MessageDao
    abstract fun getNewsDao(): NewsDao
    abstract fun getNewsSectionDao(): NewsSectionDao
    abstract fun getOrgLogsDao(): OrgLogsDao
    abstract fun getOrgLogsSectionDao(): OrgLogsSectionDao
    abstract fun getUserDao(): UserDao
}
