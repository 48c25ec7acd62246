/*
 * Share payload that Gson fills from JSON by the SerializedName keys, and that Android passes
 * between components as a Parcelable. writeToParcel and the private Parcel constructor must handle
 * the nine fields in the same order and with matching types. Otherwise every later field shifts on
 * read.
 */
package app.factory3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShareInfo(
        @SerializedName("type") val type: String?,
        @SerializedName("platform") var platforms: List<String>?,
        @SerializedName("videoUrl") var videoUrl: String?,
        @SerializedName("imageUrl") var imageUrl: String?,
        @SerializedName("caption") var caption: String?,
        @SerializedName("desc") var desc: String?,
        @SerializedName("siteName") var siteName: String?,
        @SerializedName("siteUrl") var siteUrl: String?,
        @SerializedName("isDirect") var isDirect: Boolean

) : Parcelable {
    /**
     * Uses empty strings, an empty list and false, so no field starts out null; Gson can build
     * with this constructor and then overwrite fields present in the JSON.
     */
    constructor() : this("", ArrayList(), "", "", "", "", "", "", false)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The JSON key is "platform" but the property is the list platforms. It is read back with
        // createStringArrayList, so a null list stays null.
        parcel.writeStringList(platforms)
        parcel.writeString(videoUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(caption)
        parcel.writeString(desc)
        parcel.writeString(siteName)
        parcel.writeString(siteUrl)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isDirect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable machinery finds it under that name.
     */
    companion object CREATOR : Parcelable.Creator<ShareInfo> {
        override fun createFromParcel(parcel: Parcel): ShareInfo {
            return ShareInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShareInfo?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            (parcel.readInt() != 0)

    )
}
