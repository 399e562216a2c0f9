package dae.ire.database.entity

import g.b.a.d_2
import g.b.a.f
import g.b.a.l_2
import g.b.a.m_2
import g.b.a.o_2
import g.b.a.q.c
import g.b.a.q.k_2

/**
 * Organization log
 */
data class OrgLogs(
    var game: String = "",
    var user: String = "",
    var id: String,
    var section: String,
    var date: Long,
    var event: String
) {

    fun eventDebugScrambled() = event

    // date is read as epoch seconds in UTC and formatted in the system zone (medium date and time)
    fun zonedDateTimeFormatted(): String =
        o_2.a(d_2.c(f.a(date, 0, m_2.j).a(m_2.j)), l_2.e()).a(c.a(k_2.MEDIUM))

    /**
     * Returns the raw event text. No escaping or markup is added here.
     */
    fun html() = eventDebugScrambled()
}
