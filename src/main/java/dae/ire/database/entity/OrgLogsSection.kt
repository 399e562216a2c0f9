/*
 * Carries an organization log section's game, user, name, count and uri through an Android Parcel,
 * written by writeToParcel and rebuilt by CREATOR.
 */
package dae.ire.database.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Organization section
 */
data class OrgLogsSection(
    var game: String = "",
    var user: String = "",
    var name: String,
    var count: Int,
    var uri: String
) : Parcelable {

    /**
     * The order is three strings, an int, then a string; createFromParcel must read in the same
     * order, because count sits between name and uri.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(game)
        parcel.writeString(user)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrgLogsSection> {
        override fun createFromParcel(parcel: Parcel): OrgLogsSection {
            return OrgLogsSection(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrgLogsSection?> {
            return arrayOfNulls(size)
        }
    }
}
