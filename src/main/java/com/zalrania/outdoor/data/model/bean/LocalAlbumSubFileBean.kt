/*
 * Describes one file inside a local album group, with its check flag, and is passed as a
 * Parcelable. Unlike LocalAlbumPlusBean it has no LitePal persistence, and its equality and hash
 * cover all five fields.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class LocalAlbumSubFileBean(
    var fileName: String? = "",
    var filePath: String? = "",
    var fileTime: String? = "",
    var fileSize: Long? = 0,
    var fileIsCheck: Boolean = false
) :
    Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalAlbumSubFileBean) return false
        if (fileName != other.fileName) return false
        if (filePath != other.filePath) return false
        if (fileTime != other.fileTime) return false
        if (fileSize != other.fileSize) return false
        if (fileIsCheck != other.fileIsCheck) return false
        return true
    }

    /**
     * Combines the fields with multiplier 31, treating null as 0 and the check flag as 1 or 0, and
     * matches equals field for field.
     */
    override fun hashCode(): Int {
        var result = fileName?.hashCode() ?: 0
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + (fileTime?.hashCode() ?: 0)
        result = 31 * result + (fileSize?.hashCode() ?: 0)
        result = 31 * result + (if (fileIsCheck) 1 else 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.fileName)
        parcel.writeString(this.filePath)
        parcel.writeString(this.fileTime)
        // fileSize uses a presence flag: null writes 0, while a size of 2048 writes 1 and then
        // 2048 as a long.
        if (this.fileSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.fileSize!!)
        }
        parcel.writeInt(if (this.fileIsCheck) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalAlbumSubFileBean> {
            override fun createFromParcel(parcel: Parcel): LocalAlbumSubFileBean {
                // Positional arguments are read in constructor order, which is also the write
                // order, so reordering the constructor parameters would misread the parcel.
                return LocalAlbumSubFileBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LocalAlbumSubFileBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
