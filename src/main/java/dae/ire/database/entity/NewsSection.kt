/*
 * Carries a news section's game, user, name, uri and its total, read and unread counts across
 * Android component boundaries by flattening it into a Parcel and rebuilding it through CREATOR.
 */
package dae.ire.database.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * News section
 */
data class NewsSection(
    var game: String = "",
    var user: String = "",
    var name: String,
    var uri: String,
    var total: Int,
    var read: Int,
    var unread: Int
) : Parcelable {

    /**
     * The order is four strings, then three ints; createFromParcel reads them back in exactly this
     * order, so changing either side misaligns every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(game)
        parcel.writeString(user)
        parcel.writeString(name)
        parcel.writeString(uri)
        parcel.writeInt(total)
        parcel.writeInt(read)
        parcel.writeInt(unread)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NewsSection> {
        override fun createFromParcel(parcel: Parcel): NewsSection {
            return NewsSection(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NewsSection?> {
            return arrayOfNulls(size)
        }
    }
}
