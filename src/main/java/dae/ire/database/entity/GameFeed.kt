/*
 * Holds one game feed entry whose date comes as text, and turns that text into a zoned time or a
 * display string. Both methods parse the same pattern independently, so the two stay in step only
 * while the pattern literals match.
 */
package dae.ire.database.entity

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.util.Locale

data class GameFeed (
    var game: String = "",
    var id: Long = 0L,
    var caption: String,
    var description: String,
    var type: String,
    var date: String
) {

    fun zonedDateTime(): ZonedDateTime {
        try {
            val f = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm:ss", Locale.getDefault())
            // The text carries no zone and is read as UTC, then shifted to the device zone;
            // "2020-03-05 14:30:00" becomes 16:30 on a device at UTC+2.
            val i = LocalDateTime.parse(date, f).toEpochSecond(ZoneOffset.UTC)
            val zdt = ZonedDateTime.ofInstant(Instant.ofEpochSecond(i), ZoneId.systemDefault())
            return zdt
        } catch (ex: Exception) {
            // Unparsable date: fall back to a fixed instant
            return ZonedDateTime.ofInstant(Instant.EPOCH, ZoneId.systemDefault())
        }
    }

    /**
     * Same parse as zonedDateTime, then the medium localized style for the current locale.
     */
    fun zonedDateTimeFormatted(): String {
        try {
            val f = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm:ss", Locale.getDefault())
            val i = LocalDateTime.parse(date, f).toEpochSecond(ZoneOffset.UTC)
            val zdt = ZonedDateTime.ofInstant(Instant.ofEpochSecond(i), ZoneId.systemDefault())
            return zdt.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))
        } catch (ex: Exception) {
            // On a parse failure the raw text is shown unchanged rather than a blank.
            return date
        }
    }

}
