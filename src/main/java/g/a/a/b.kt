/*
 * Loads module definitions into a c context, from which fields a to d are read once at
 * construction. The list overload runs each module function against the context, hands the result
 * to the single-module overload, and reports the definition count and elapsed milliseconds through
 * companion f. The single-module overload registers a scope path, rewrites each definition under
 * it, then recurses into nested modules.
 */
package g.a.a

/**
 * Module loader
 *
 */
class b private constructor(val e: c) {

    val a = e.c
    val b = e.a.b
    val c = e.a.d
    val d = e.a.a()

    /**
     * Load definitions and modules bindings
     */
    fun a(modules: Collection<(c) -> g.a.c.a.a>): b {
        val start = System.nanoTime()

        modules.forEach {
            a(it(e), parent = null, scope = g.a.c.d.a.c.a())
        }
        f.c("[modules] loaded ${this.b.a.size} definitions")

        val end = System.nanoTime()
        val elapsedTimeInMs = (end - start) / 1000000.0
        f.c("[modules] loaded in $elapsedTimeInMs ms")
        return this
    }

    /**
     * Load definitions into Koin instance
     */
    fun a(module: g.a.c.a.a, parent: g.a.c.a.a?, scope: g.a.c.d.a) {
        // Path is built from module.c and the parent's c (null at top level); a scope unequal to
        // g.a.c.d.a.c.a() is applied via it.a, and the result is registered through this.c.a
        // before any definition uses it.
        val scopePath: g.a.c.d.a = this.c.a(module.c, parent?.c)
                .let {
                    if (scope == g.a.c.d.a.c.a())
                        it
                    else
                        it.a(it.a, scope)
                }.also {
                    this.c.a(it)
                }

        module.a.forEach {
            // Module flags d and e, when true, override each entry's own h and i.
            val overrideBean = if (module.d) true else it.h
            val createAtStart = if (module.e) true else it.i
            val scopePrefix = if (scopePath == g.a.c.d.a.c.a()) "" else "$scopePath."
            // An empty c yields a derived key: with scopePath printing as x and it.a as y, the key
            // is x.y.
            val key = if (it.c.isEmpty()) "$scopePrefix${it.a}" else it.c

            val updatedDefinition = it.a(
                    key,
                    it.d,
                    it.e,
                    scopePath,
                    it.g,
                    overrideBean,
                    createAtStart,
                    it.j,
                    it.k)

            // Drop instances created for an earlier copy of this definition
            this.d.a.removeAll(this.d.a.filter { it.b() == updatedDefinition })

            this.b.a(updatedDefinition)
        }

        // Children run after this module's entries, taking this module as parent and scopePath as
        // their scope.
        module.b.forEach {
            a(it, module, scopePath)
        }
    }

    /**
     * Provide the instance factory
     */
    fun a(): g.a.a.a.c {
        return d
    }

    companion object {

        var f: g.a.e.b = g.a.e.a()

        fun a(koinContext: c): b {
            return b(koinContext)
        }
    }
}
