/*
 * Parcelable record of a locally stored video: id, file path, md5, date, dimensions and template
 * id. writeToParcel and LocalVideoCreator must keep the same field order, and equality looks only
 * at path and md5, so two records with different ids but the same file compare equal.
 */
package app.profile.photos.video

import android.os.Parcel
import android.os.Parcelable

class LocalVideo(
    @JvmField val id: Long,
    @JvmField val path: String?,
    @JvmField val md5: String?,
    val date: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val templateId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the read order in createFromParcel; adding or reordering a field means
     * changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.path)
        parcel.writeString(this.md5)
        parcel.writeLong(this.date)
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
        parcel.writeLong(this.templateId)
    }

    override fun toString(): String {
        return "LocalVideo(id=$id, path=$path, md5=$md5, date=$date, width=$width, height=$height, templateId=$templateId)"
    }

    /**
     * Identity is path plus md5; id, date, size and template are ignored, and hashCode hashes the
     * same two fields so sets and maps agree.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is LocalVideo) return false
        return other.path == path && other.md5 == md5
    }

    override fun hashCode(): Int {
        var result = path?.hashCode() ?: 0
        result = 31 * result + (md5?.hashCode() ?: 0)
        return result
    }

    class LocalVideoCreator : Parcelable.Creator<LocalVideo> {
        override fun createFromParcel(parcel: Parcel): LocalVideo {
            return LocalVideo(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(),
                    parcel.readInt(), parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<LocalVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalVideo> = LocalVideoCreator()
    }
}
