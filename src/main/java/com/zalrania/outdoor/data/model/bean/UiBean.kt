/*
 * Holds a key, a value and a selection flag, and writes them into a Parcel and reads them back in
 * the same order so the bean can pass between Android components.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class UiBean(
    val key: String? = null,
    val value: String? = null,
    var isSelect: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        // The flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UiBean> {
        override fun createFromParcel(parcel: Parcel): UiBean {
            // Reads must follow the write order of key, value, then flag; any nonzero int counts
            // as selected.
            return UiBean(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UiBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiBean> = Creator()
    }
}
