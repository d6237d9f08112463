/*
 * Holds one device record that Gson fills from JSON and that LitePal can store as a table row. It
 * implements Parcelable by hand: writeToParcel writes the twenty-one strings and then the two
 * flags, and Creator rebuilds an instance by reading them back in exactly that order.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.litepal.crud.LitePalSupport

data class MyDeviceResponseBean(
    // 设备ID
    @SerializedName("id")
    var ids: String? = null,


    var userId: String? = null,

    var classifyName: String? = null,

    var modelName: String? = null,

    var equipmentName: String? = null,

    var pnCode: String? = null,

    var snCode: String? = null,

    var smallPicture: String? = null,

    var pictures: String? = null,

    var version: String? = null,

    var upgradeRange: String? = null,

    var updateFlag: String? = null,

    var upgradeDescription: String? = null,

    var upgradePath: String? = null,

    var createTime: String? = null,

    var capacity: String? = null,

    var available: String? = null,

    var softwareVersion: String? = null,

    var hardwareVersion: String? = null,

    var ssid: String? = null,

    var upgradeTutorial: String? = null,

    var isOpenSelect: Boolean = false,

    var isSelect: Boolean = false
) : LitePalSupport(), Parcelable {

    override fun describeContents(): Int {
        // Returns 0 because none of the values written below is a file descriptor.
        return 0
    }

    /**
     * Order matters: createFromParcel reads values by position, so any field that is added,
     * removed or moved here must change there too.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(ids)
        out.writeString(userId)
        out.writeString(classifyName)
        out.writeString(modelName)
        out.writeString(equipmentName)
        out.writeString(pnCode)
        out.writeString(snCode)
        out.writeString(smallPicture)
        out.writeString(pictures)
        out.writeString(version)
        out.writeString(upgradeRange)
        out.writeString(updateFlag)
        out.writeString(upgradeDescription)
        out.writeString(upgradePath)
        out.writeString(createTime)
        out.writeString(capacity)
        out.writeString(available)
        out.writeString(softwareVersion)
        out.writeString(hardwareVersion)
        out.writeString(ssid)
        out.writeString(upgradeTutorial)
        // Each boolean is written as 1 or 0, and the reader turns any nonzero int back into true.
        out.writeInt(if (isOpenSelect) 1 else 0)
        out.writeInt(if (isSelect) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyDeviceResponseBean> = Creator()
    }

    class Creator : Parcelable.Creator<MyDeviceResponseBean> {
        override fun createFromParcel(parcel: android.os.Parcel): MyDeviceResponseBean {
            // The arguments are positional in constructor order: the twenty-one strings fill ids
            // through upgradeTutorial, and the last two ints set isOpenSelect and isSelect.
            return MyDeviceResponseBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MyDeviceResponseBean?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }

}
