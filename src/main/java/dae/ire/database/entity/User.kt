/*
 * Holds a user profile that Gson can fill from JSON and Android can pass between components as a
 * Parcelable. Several fields accept alternate JSON keys, so "guild" or "faction" fill house, and
 * "profession" fills clazz. The parcel round trip depends on writeToParcel and createFromParcel
 * sharing the same thirteen-field order, which is also the constructor's parameter order.
 */
package dae.ire.database.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    var name: String,
    var game: String = "",
    var password: String = "",
    var fullname: String,
    @field:SerializedName(value = "house", alternate = ["guild", "faction"])
    var house: String = "",
    var level: String = "",
    @field:SerializedName(value = "class", alternate = ["profession"])
    var clazz: String = "",
    @field:SerializedName("mob_kills")
    var mobKills: String = "",
    @field:SerializedName("player_kills")
    var playerKills: String = "",
    @field:SerializedName("xp_rank")
    var xpRank: String = "",
    @field:SerializedName("explorer_rank")
    var explorerRank: String = "",
    @field:SerializedName("messages_total")
    var messagesTotal: String,
    @field:SerializedName("messages_unread")
    var messagesUnread: String
) : Parcelable {
    /**
     * These helpers uppercase only the first character of the stored value, so "mage" becomes
     * "Mage" and an empty string stays empty.
     */
    fun formattedClass() = clazz.capitalize()
    fun formattedGame() = game.capitalize()
    fun formattedHouse() = house.capitalize()

    companion object CREATOR : Parcelable.Creator<User> {
        // Reads strings positionally in constructor order, so any added, removed or moved field
        // must change here and in writeToParcel together; a null string read throws through the
        // non-null assertion.
        override fun createFromParcel(parcel: Parcel) = User(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(s: Int) = arrayOfNulls<User>(s)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(game)
        parcel.writeString(password)
        parcel.writeString(fullname)
        parcel.writeString(house)
        parcel.writeString(level)
        parcel.writeString(clazz)
        parcel.writeString(mobKills)
        parcel.writeString(playerKills)
        parcel.writeString(xpRank)
        parcel.writeString(explorerRank)
        parcel.writeString(messagesTotal)
        parcel.writeString(messagesUnread)
    }
}
