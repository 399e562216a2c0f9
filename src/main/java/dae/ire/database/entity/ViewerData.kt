/*
 * Carries a title and an HTML body between Android components as a Parcelable; both may be null,
 * and they are read back in the order written, title then html.
 */
package dae.ire.database.entity

import android.os.Parcel
import android.os.Parcelable

data class ViewerData(
    var title: String? = "",
    var html: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ViewerData> {
        override fun createFromParcel(parcel: Parcel) = ViewerData(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(s: Int) = arrayOfNulls<ViewerData>(s)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(html)
    }
}
