/*
 * Holds a device model's firmware record (a name, an update description and lists of UI and FPGA
 * entries) that LitePal can persist and Android can pass between components as a Parcelable.
 * writeToParcel writes both strings, then each list as a size followed by its elements.
 * createFromParcel reads them back in exactly that order, so the two methods must change together.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

import org.litepal.crud.LitePalSupport

data class MateFirmwareBean(
    var modelName: String? = null,  //型号
    var updateDescription: String? = null, //更新描述
    val ui: ArrayList<UiBean> = arrayListOf(),
    val fpga: ArrayList<FpgaBean> = arrayListOf()
) : LitePalSupport(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(modelName)
        out.writeString(updateDescription)
        out.writeInt(ui.size)
        // Each element writes itself, and UiBean's creator must read back exactly those values, or
        // every later field would be misaligned.
        ui.forEach { it.writeToParcel(out, flags) }
        out.writeInt(fpga.size)
        fpga.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MateFirmwareBean> {
        override fun createFromParcel(parcel: Parcel): MateFirmwareBean {
            val modelName = parcel.readString()
            val updateDescription = parcel.readString()
            val sizeUI = parcel.readInt()
            val ui = ArrayList<UiBean>(sizeUI)
            repeat(sizeUI) {
                ui.add(UiBean.CREATOR.createFromParcel(parcel))
            }
            val sizeFPG = parcel.readInt()
            val fpgas = ArrayList<FpgaBean>(sizeFPG)
            repeat(sizeFPG) {
                fpgas.add(FpgaBean.CREATOR.createFromParcel(parcel))
            }
            return MateFirmwareBean(modelName, updateDescription, ui, fpgas)
        }

        override fun newArray(size: Int): Array<MateFirmwareBean?> {
            return arrayOfNulls(size)
        }
    }
}
