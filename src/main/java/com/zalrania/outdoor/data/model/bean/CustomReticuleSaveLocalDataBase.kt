/*
 * LitePal-stored reticule record with name, pnCode, data and check flag; isCheck defaults to
 * false.
 */
package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

data class CustomReticuleSaveLocalDataBase(
    var reticuleName:String ?=null,
    var pnCode:String ?=null,
    var reticuleData:String ?=null,
    var isCheck:Boolean ?=false
):LitePalSupport()
