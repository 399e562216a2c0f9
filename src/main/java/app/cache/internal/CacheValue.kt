package app.cache.internal

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface CacheValue
