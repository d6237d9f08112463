/*
 * Callbacks from the video editor timeline: scroll time against total time, start, progress and
 * end of a range scroll, clip selection and touch tracking. Every method defaults to doing
 * nothing, so listeners override only what they need.
 */
package com.zalrania.outdoor.ui.listener

import com.cyleto.video.timeline.bean.VideoClip

interface VideoEditorListener{
    fun zoomFrameScrollListener(time:Long,totalTime:Long){}
    fun videoEditorStartScroll(startAtMs: Long,endAtMs: Long){}
    fun videoEditorEndScroll(startAtMs: Long,endAtMs: Long){}
    fun videoEditorScroll(startAtMs: Long,endAtMs: Long){}
    fun selectVideoListener(videoClip: VideoClip){}
    fun startTrackingTouch(){}
    fun stopTrackingTouch(){}

}
