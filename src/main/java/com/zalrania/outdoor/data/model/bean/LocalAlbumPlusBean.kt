/*
 * Holds one local album file entry with its group, size, video length and selection flags, stored
 * through LitePal and passed between components as a Parcelable. Equality and the hash both leave
 * out fileGroupSort, so two entries that differ only in sort key compare equal and hash alike.
 * writeToParcel and CREATOR share one field order and one null-flag scheme, so any field that is
 * added or moved must change in both together.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import org.litepal.crud.LitePalSupport

data class LocalAlbumPlusBean(
    var type: Int? = -1,
    var fileType: Int? = -1,
    var fileGroupAllSelect: Boolean = false,
    var fileGroup: String? = "",
    var fileGroupSort: String? = "",
    var fileName: String? = "",
    var filePath: String? = "",
    var fileTime: String? = "",
    var fileSize: Long? = 0,
    var fileVideoTime: String? = "",
    var isAllSelect: Boolean = false, var fileIsCheck: Boolean = false
) :
    LitePalSupport(), Parcelable {
    // Accessor-call forms, as LocalAlbumPlusFragment uses them.
    @JvmName("getTypeCall") fun getType() = type
    @JvmName("getFileNameCall") fun getFileName() = fileName
    @JvmName("getFilePathCall") fun getFilePath() = filePath
    @JvmName("getFileGroupCall") fun getFileGroup() = fileGroup
    /**
     * For a Boolean property named isAllSelect, Kotlin generates isAllSelect() and
     * setAllSelect(Boolean), so these two also need renamed JVM names.
     */
    @JvmName("isAllSelectCall") fun isAllSelect() = isAllSelect
    @JvmName("setAllSelectCall") fun setAllSelect(value: Boolean) { isAllSelect = value }
    @JvmName("getFileIsCheckCall") fun getFileIsCheck() = fileIsCheck
    @JvmName("setFileIsCheckCall") fun setFileIsCheck(value: Boolean) { fileIsCheck = value }
    @JvmName("getFileGroupAllSelectCall") fun getFileGroupAllSelect() = fileGroupAllSelect
    @JvmName("setFileGroupAllSelectCall") fun setFileGroupAllSelect(value: Boolean) { fileGroupAllSelect = value }
    // fileGroupSort is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalAlbumPlusBean) return false
        return type == other.type && fileType == other.fileType && fileGroup == other.fileGroup && fileGroupAllSelect == other.fileGroupAllSelect
                && fileName == other.fileName && filePath == other.filePath
                && fileTime == other.fileTime && fileSize == other.fileSize && fileVideoTime == other.fileVideoTime
                && isAllSelect == other.isAllSelect && fileIsCheck == other.fileIsCheck
    }

    /**
     * Hashes exactly the fields equals compares, without fileGroupSort, so equal beans give equal
     * hashes; listing them in a different order from equals does not matter.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            type,
            fileType,
            fileGroup,
            fileGroupAllSelect,
            fileName,
            filePath,
            fileTime,
            fileSize,
            isAllSelect,
            fileVideoTime,
            fileIsCheck
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value: a null type
        // writes only 0, while a type of 3 writes 1 and then 3.
        if (this.type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.type!!)
        }
        if (this.fileType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.fileType!!)
        }
        parcel.writeInt(if (this.fileGroupAllSelect) 1 else 0)
        // Strings need no flag, because Parcel writes and reads a null string directly.
        parcel.writeString(this.fileGroup)
        parcel.writeString(this.fileGroupSort)
        parcel.writeString(this.fileName)
        parcel.writeString(this.filePath)
        parcel.writeString(this.fileTime)
        if (this.fileSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.fileSize!!)
        }
        parcel.writeString(this.fileVideoTime)
        parcel.writeInt(if (this.isAllSelect) 1 else 0)
        parcel.writeInt(if (this.fileIsCheck) 1 else 0)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalAlbumPlusBean> {
            override fun createFromParcel(parcel: Parcel): LocalAlbumPlusBean {
                // Named arguments are evaluated in the order written here, which matches
                // writeToParcel. Each ternary reads the flag first and reads the value only when
                // the flag is nonzero, which keeps the parcel position aligned.
                return LocalAlbumPlusBean(
                    type = if (parcel.readInt() == 0) null else parcel.readInt(),
                    fileType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    fileGroupAllSelect = parcel.readInt() != 0,
                    fileGroup = parcel.readString(),
                    fileGroupSort = parcel.readString(),
                    fileName = parcel.readString(),
                    filePath = parcel.readString(),
                    fileTime = parcel.readString(),
                    fileSize = if (parcel.readInt() != 0) parcel.readLong() else null,
                    fileVideoTime = parcel.readString(),
                    isAllSelect = parcel.readInt() != 0,
                    fileIsCheck = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LocalAlbumPlusBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
