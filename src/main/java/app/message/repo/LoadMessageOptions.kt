/*
 * Parameters for FeedSource.loadMessages. As a data class, copy() changes single defaults.
 */
package app.message.repo

data class LoadMessageOptions(val count: Int = 100, val highest: Int = -1, val shouldSave: Boolean = true, val isLive: Boolean = true, val forceFullRefreshIfEmpty: Boolean = true, val deleteFirst: Boolean = false)
