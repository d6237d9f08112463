/*
 * Carries a video's image URL, title and video URL, and packs them into a Parcel so the object can
 * be passed between Android components.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class GuideListVideoResponse(
    var imgUrl: String? = null,
    var title: String? = null,
    var videoUrl: String? = null
): Parcelable {

    /**
     * Order matters: createFromParcel reads the three strings back by position into the
     * constructor, so both sides must keep the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(title)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GuideListVideoResponse> {
        override fun createFromParcel(parcel: Parcel): GuideListVideoResponse {
            return GuideListVideoResponse(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GuideListVideoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideListVideoResponse> = Creator()
    }
}
