/*
 * Wraps a single tag string as a Parcelable: writeToParcel writes only the tag, and CREATOR
 * rebuilds it through the Parcel constructor.
 */
package app.wallpaper

import android.os.Parcel
import android.os.Parcelable

data class TagItem(
    val tag: String = "",
) : Parcelable {
    /**
     * A null string read from the parcel falls back to the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<TagItem> {
        override fun createFromParcel(parcel: Parcel): TagItem {
            return TagItem(parcel)
        }

        override fun newArray(size: Int): Array<TagItem?> {
            return arrayOfNulls(size)
        }
    }
}
