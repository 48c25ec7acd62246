/*
 * Parcelable pair of title and tips strings.
 */
package app.vip.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VipTip(@SerializedName("title") val title: String?, @SerializedName("tips") val tips: String?) : Parcelable {

    /**
     * Writes title before tips. createFromParcel reads them back in the same order, so both
     * methods must stay in step or the two fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipTip> {
        override fun createFromParcel(parcel: Parcel): VipTip {
            return VipTip(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VipTip?> {
            return arrayOfNulls(size)
        }
    }
}
