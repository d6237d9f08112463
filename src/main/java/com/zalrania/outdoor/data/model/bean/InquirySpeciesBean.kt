/*
 * Describes one species entry with a kill count and a weight. It defaults to a count of 1 and a
 * weight of "1" when built without arguments. It goes through an Android Parcel as three strings,
 * then a flag and value for the nullable killNum, then weight, read back in the same order.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class InquirySpeciesBean(

    var id:String? = "",
    var speciesId:String? = "",
    var name:String? = "",
    var killNum:Int? = 1,
    var weight:String? = "1"

):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a null killNum, otherwise 1 is followed by the value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(speciesId)
        parcel.writeString(name)
        // Copied to a local so the null check smart-casts, since a mutable property cannot be
        // smart-cast.
        val killNum = killNum
        if (killNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(killNum)
        }
        parcel.writeString(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<InquirySpeciesBean> {
        override fun createFromParcel(parcel: Parcel): InquirySpeciesBean {
            return InquirySpeciesBean(parcel)
        }

        override fun newArray(size: Int): Array<InquirySpeciesBean?> {
            return arrayOfNulls(size)
        }
    }
}
