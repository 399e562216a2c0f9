/*
 * Marker interface with no members, implemented by CacheDatabase.
 */
package app.cache

interface CacheContract
