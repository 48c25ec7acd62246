/*
 * Parcelable holder for the parameters of a creation session. writeToParcel writes the fields in
 * constructor order, and createFromParcel reads them back by position into the constructor, so the
 * two must change together. toMap exposes most fields as a key/value map. Booleans travel in the
 * parcel as ints, 1 or 0.
 */
package app.mv.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * 创作data类
 */
class MvData(
    @JvmField var from: String = "Mv",
    @JvmField val makingKey: String = UUID.randomUUID().toString() + "_" + System.currentTimeMillis(),
    @JvmField var exportSource: String = "",
    @JvmField var exportFrom: String = "Unknown",
    @JvmField var libraryCategoryId: Long = 0,
    @JvmField var tagName: String? = null,
    @JvmField var tagId: Long = -1,
    @JvmField var musicCategoryId: Long = -1,
    @JvmField var quoteCategoryId: Long = 0,
    @JvmField var templateText: Int = 0,
    @JvmField var templateType: String? = null,//模板分类
    @JvmField var filterId: Long = 0,
    @JvmField var lyrics: Boolean = false,
    @JvmField var maskId: Long = 0,


    @JvmField var musicId: Long = 0,
    @JvmField var musicName: String = "",
    @JvmField var beatId: String? = null,
    @JvmField var writtenWordsId: Long = 0,
    @JvmField var isRecorded: Boolean = false,
    @JvmField var textStyleId: Long = 0,

    @JvmField var watermarkId: Long = -1,
    @JvmField var watermarkText: String? = null,
    @JvmField var photoCount: Int = 0,

    ) : Parcelable {

    /**
     * Key spellings are mixed in case and must be kept as written. exportSource has no entry, and
     * nullable fields map to null values.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "from" to from,
            "makingKey" to makingKey,
            "ExportFrom" to exportFrom,
            "librarycategoryId" to libraryCategoryId,
            "tagName" to tagName,
            "tagId" to tagId,
            "musiccategoryId" to musicCategoryId,
            "quotecategoryId" to quoteCategoryId,
            "templateText" to templateText,
            "templateType" to templateType,
            "FilterId" to filterId,
            "lyrics" to lyrics,
            "MaskId" to maskId,
            "musicId" to musicId,
            "musicName" to musicName,
            "beatId" to beatId,
            "writtenWordsId" to writtenWordsId,
            "isRecorded" to isRecorded,
            "TextStyleId" to textStyleId,
            "watermarkId" to watermarkId,
            "watermarkText" to watermarkText,
            "photoCount" to photoCount
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MvData> = MvDataCreator()
    }

    private class MvDataCreator : Parcelable.Creator<MvData> {
        override fun createFromParcel(source: Parcel): MvData {
            // Arguments follow the constructor order, which is also the write order. Reading
            // makingKey keeps the original key instead of generating a new UUID and timestamp. The
            // !! reads are for non-null String fields and fail if the parcel holds null at that
            // position. readInt() != 0 turns the 1/0 encoding back into a Boolean.
            return MvData(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString(),
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt(),
                source.readString(),

                source.readLong(),
                source.readInt() != 0,
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString(),
                source.readLong(),
                source.readInt() != 0,
                source.readLong(),
                source.readLong(),
                source.readString(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<MvData?> {
            // Used when arrays of MvData are unparcelled. The slots start out null.
            return arrayOfNulls(size)
        }
    }

    /**
     * 0, because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Adding a field needs a write here and a read at the same position in createFromParcel.
     * Otherwise every value after that position shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(makingKey)
        dest.writeString(exportSource)
        dest.writeString(exportFrom)
        dest.writeLong(libraryCategoryId)
        dest.writeString(tagName)
        dest.writeLong(tagId)
        dest.writeLong(musicCategoryId)
        dest.writeLong(quoteCategoryId)
        dest.writeInt(templateText)
        dest.writeString(templateType)
        dest.writeLong(filterId)
        // Written as 1 or 0 because the value is read back with readInt.
        dest.writeInt((if (lyrics) 1 else 0))
        dest.writeLong(maskId)

        dest.writeLong(musicId)
        dest.writeString(musicName)
        dest.writeString(beatId)
        dest.writeLong(writtenWordsId)
        dest.writeInt((if (isRecorded) 1 else 0))
        dest.writeLong(textStyleId)
        dest.writeLong(watermarkId)
        dest.writeString(watermarkText)
        // photoCount is last here and is read last in createFromParcel.
        dest.writeInt(photoCount)
    }

}
