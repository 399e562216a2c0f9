package app.di

import j.s.z.c.b

// Adapts a Kotlin function to the listener interface
internal class PredicateAdapterCompat(private val function: () -> Any?) : b {
    /**
     * Throws if the function returns null or anything other than a Boolean.
     */
    override fun a(): Boolean = function.invoke() as Boolean
}
