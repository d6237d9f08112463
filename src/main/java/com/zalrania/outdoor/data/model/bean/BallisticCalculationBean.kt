/*
 * Describes one named, switchable entry that can be parcelled and stored through LitePal.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import org.litepal.crud.LitePalSupport

/**
 * Parcelize writes only the constructor properties to the parcel.
 */
@Parcelize
data class BallisticCalculationBean(
    var index:Int?=-1,
    var switch:Boolean=false,
    var name:String?="",
    var type:String?="",
    var code:Int?=0,
    var path:String?="",
    var value:String?="",
):LitePalSupport(),Parcelable
