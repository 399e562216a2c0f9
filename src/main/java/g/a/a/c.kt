/*
 * Holds three parts and is built only by companion a, which makes a new g.a.a.g.a and g.a.a.h.c
 * around the given instance factory.
 */
package g.a.a

/**
 * Koin context
 */
class c private constructor(
        val a: g.a.a.a.a,
        val b: g.a.a.h.c,
        val c: g.a.a.g.a
) : g.a.f.c {

    companion object {
        fun a(instanceFactory: g.a.a.a.c): c {
            val definitionRegistry = g.a.a.g.a()
            // This one instance is both passed into g.a.a.a.a and stored as b, so they share
            // state.
            val propertyRegistry = g.a.a.h.c()
            val context = c(
                    g.a.a.a.a(
                            g.a.a.d.a(),
                            instanceFactory,
                            g.a.a.f.a(),
                            propertyRegistry
                    ),
                    propertyRegistry,
                    definitionRegistry
            )
            return context
        }
    }
}
