package dae.ire.util

/**
 * Wraps a value handed out through LiveData that must be acted on once only (a state change, a
 * selection, a navigation). Observers take it with [consume]; later deliveries give null.
 */
open class Event<out T>(private val content: T) {

    private var handled = false

    /** Returns the content the first time and null on every later call. */
    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }

    fun consume(): T? = getContentIfNotHandled()
}
