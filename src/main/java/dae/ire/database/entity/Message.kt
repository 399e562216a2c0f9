/*
 * Models one message as a parcelable value, so it can travel between Android components, and
 * derives display text, read state and a local date string from its fields. Read state and date
 * are stored as strings, so each helper parses them on every call.
 */
package dae.ire.database.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.util.Locale

@Parcelize
data class Message(
    var game: String = "",
    var user: String = "",
    var id: Int = 0,
    var sender: String,
    var recipient: String = "",
    var date: String,
    var uri: String = "",
    var read: String,
    var shorttext: String = "",
    var text: String? = null
): Parcelable {

    /**
     * A null body gives an empty string, so callers never get null.
     */
    fun html(): String {
        return text ?: ""
    }

    fun isRead(): Boolean {
        // "1", "read" and the timestamp of the reading count as read; the zero timestamp and any
        // other value are unread.
        return ("1" == read || "read" == read || read.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"))) &&
            read != "0000-00-00 00:00:00"
    }

    /**
     * The date is read as UTC and shown in the device zone; text that does not fit the pattern is
     * returned as it came.
     */
    fun zonedDateTimeFormatted(): String {
        try {
            val f = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm:ss", Locale.getDefault())
            val i = LocalDateTime.parse(date, f).toEpochSecond(ZoneOffset.UTC)
            val zdt = ZonedDateTime.ofInstant(Instant.ofEpochSecond(i), ZoneId.systemDefault())
            return zdt.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))
        } catch (ex: Exception) {
            return date
        }
    }

}
