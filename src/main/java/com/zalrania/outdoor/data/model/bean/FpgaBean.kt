/*
 * Holds six nullable strings of FPGA upgrade data so Android can pass them between components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and CREATOR reads them back by
 * position, so the two sequences must change together.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *@Description: fpga 升级数据
 */
data class FpgaBean(
    val board: String? = null,
    val sof: String? = null,
    val elf: String? = null,
    val version: String? = null,
    val bigChangeCompVersion: String? = null,
    val disc: String? = null
) :Parcelable{
    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * The parcel stores no field names, so swapping two writes here would silently mix up values
     * on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(board)
            writeString(sof)
            writeString(elf)
            writeString(version)
            writeString(bigChangeCompVersion)
            writeString(disc)
        }
    }

    companion object CREATOR : Parcelable.Creator<FpgaBean> {
        /**
         * A field written as null is read back as null.
         */
        override fun createFromParcel(parcel: Parcel): FpgaBean {
            return FpgaBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FpgaBean?> {
            return arrayOfNulls(size)
        }
    }
}
