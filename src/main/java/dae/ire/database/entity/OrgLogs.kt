package dae.ire.database.entity

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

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

    // date is read as epoch seconds in UTC and formatted in the system zone (medium date and time)
    fun zonedDateTimeFormatted(): String =
        ZonedDateTime.ofInstant(Instant.ofEpochSecond(LocalDateTime.ofEpochSecond(date, 0, ZoneOffset.UTC).toEpochSecond(ZoneOffset.UTC)), ZoneId.systemDefault()).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))

    /**
     * Returns the raw event text. No escaping or markup is added here.
     */
    fun html() = event
}
