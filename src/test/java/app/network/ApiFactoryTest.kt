/*
 * Checks that the Retrofit API built by ApiFactory reaches the local GameServer for the selected
 * game and parses its answers. It also checks that a wrong password comes back as an HTTP 401 with
 * no parsed body.
 */
package app.network

import dae.ire.App
import dae.ire.Harness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import standin.GameServer

class ApiFactoryTest : Harness() {

    @Test
    fun callsReachTheGameApiAndComeBackParsed() {
        GameServer.addCharacter("Bob", "secret", level = "42", profession = "monk")
        // Selects the game before create, since the factory builds its client for whatever game is
        // selected at that moment.
        App.selectGame("achaea")
        val api = ApiFactory.create()

        // execute is synchronous network I/O, so it runs off the main thread.
        val bob = inBackground { api.getCharacter("Bob", "secret").execute() }.body()!!
        assertEquals("42", bob.level)
        // The server's profession comes back in the clazz field.
        assertEquals("monk", bob.clazz)

        val refused = inBackground { api.getCharacter("Bob", "wrong").execute() }
        assertEquals(401, refused.code())
        // Retrofit leaves body null for a non-2xx response; the error payload is not parsed.
        assertNull(refused.body())
    }
}
