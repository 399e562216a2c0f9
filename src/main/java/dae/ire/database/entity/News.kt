/*
 * Models one news item whose date is a count of epoch seconds, and builds its display text and a
 * localized date string. The date field keeps the JSON name "date" for Gson.
 */
package dae.ire.database.entity

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

data class News(
    var game: String = "",
    var user: String = "",
    var id: Long,
    var section: String,
    @SerializedName(value="date")
    var date: Long,
    var from: String,
    var to: String,
    var subject: String,
    var message: String? = null
) {

    fun html(): String {
        // A null message leaves only the subject and the blank line.
        return "$subject\n\n${message.orEmpty()}"
    }

    fun zonedDateTimeFormatted(): String {
        return try {
            // Going through LocalDateTime at UTC and back gives the same seconds, so a date of 0
            // shows the epoch in the device zone.
            val i = LocalDateTime.ofEpochSecond(date, 0, ZoneOffset.UTC).toEpochSecond(ZoneOffset.UTC)
            val zdt = ZonedDateTime.ofInstant(Instant.ofEpochSecond(i), ZoneId.systemDefault())
            zdt.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))
        } catch (ex: Exception) {
            ""
        }
    }

}
