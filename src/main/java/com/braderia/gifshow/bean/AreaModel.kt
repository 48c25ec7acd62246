package com.braderia.gifshow.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One region of the area picker: its id, its name and the regions inside it (null for a leaf).
 */
class AreaModel(
    val id: Long,
    val name: String?,
    val childList: List<AreaModel>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.createTypedArrayList(CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeTypedList(childList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AreaModel> {
        override fun createFromParcel(parcel: Parcel): AreaModel = AreaModel(parcel)

        override fun newArray(size: Int): Array<AreaModel?> = arrayOfNulls(size)
    }
}
