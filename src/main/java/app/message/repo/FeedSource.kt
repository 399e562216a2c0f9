package app.message.repo

/**
 * Declares no members; implementing it adds no required methods.
 */
interface FeedSource {
}
