/*
 * Callbacks reporting a video action's success by integer type or its failure by message; both
 * default to doing nothing.
 */
package com.zalrania.outdoor.ui.listener

interface VideoActionListener{
    fun callBackSuccess(type:Int){}
    fun callBackError(message:String){}
}
