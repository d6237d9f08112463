/*
 * Describes a discovered device and implements Parcelable by hand, so it can be written to a
 * Parcel and rebuilt from one.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class DeviceDiscoverResponse(
    var code: Int,
    var path: String,
    var api: String,
    var model: String,
    var controlPort: Int,
    var wifiMode: String,
    var internalModel: String,
    var pn: String,
    var sn: String,
    var brand: String? = ""
) : Parcelable {

    /**
     * A Parcel stores no field names, so the write order here must match the read order in
     * createFromParcel exactly; reordering either side scrambles the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(path)
        parcel.writeString(api)
        parcel.writeString(model)
        parcel.writeInt(controlPort)
        parcel.writeString(wifiMode)
        parcel.writeString(internalModel)
        parcel.writeString(pn)
        parcel.writeString(sn)
        parcel.writeString(brand)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceDiscoverResponse> {
        override fun createFromParcel(parcel: Parcel): DeviceDiscoverResponse {
            // Reads fields back in write order; brand is the only nullable field, so it alone is
            // read without !!.
            return DeviceDiscoverResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeviceDiscoverResponse?> {
            return arrayOfNulls(size)
        }
    }


}
