/*
 * Declares no members; GameRepositoryImpl implements it alongside KoinComponent.
 */
package app.message.repo

interface FeedCallbacks {
}
