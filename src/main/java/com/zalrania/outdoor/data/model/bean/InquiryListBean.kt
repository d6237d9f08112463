/*
 * Holds one inquiry record, made of nullable text fields and a list of InquirySpeciesBean entries,
 * and flattens it into an Android Parcel. writeToParcel writes the nine strings in a fixed order,
 * then the list size, then each entry. The Parcel constructor reads them back in exactly that
 * order, so a field must be added or reordered in both places at once.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class InquiryListBean(

    var address:String? = null,
    var content:String? = null,
    var endTime:String? = null,
    var id:String? = null,
    var location:String? = null,
    var nowDate:String? = null,
    var pictureUrl:String? = null,
    var startTime:String? = null,
    var videoUrl:String? = null,

    var huntingMessageList:List<InquirySpeciesBean> = mutableListOf()


) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<InquirySpeciesBean>().apply {
            // The count written by writeToParcel tells the loop how many entries to decode; a
            // count of 0 gives an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                // Each creator call reads one entry's fields, which leaves the parcel positioned
                // at the next entry.
                add(InquirySpeciesBean.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(content)
        parcel.writeString(endTime)
        parcel.writeString(id)
        parcel.writeString(location)
        parcel.writeString(nowDate)
        parcel.writeString(pictureUrl)
        parcel.writeString(startTime)
        parcel.writeString(videoUrl)

        parcel.writeInt(huntingMessageList.size)
        huntingMessageList.forEach {
            it.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InquiryListBean> {
        override fun createFromParcel(parcel: Parcel): InquiryListBean {
            return InquiryListBean(parcel)
        }

        override fun newArray(size: Int): Array<InquiryListBean?> {
            return arrayOfNulls(size)
        }
    }
}
