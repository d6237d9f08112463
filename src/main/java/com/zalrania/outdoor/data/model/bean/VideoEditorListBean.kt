/*
 * Mutable model for a video list entry; extending LitePalSupport lets LitePal persist it, and its
 * nullable flags default to false.
 */
package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

data class VideoEditorListBean(
    var videoIsSelect: Boolean? = false,
    var isAnalysis: Boolean? = false,
    var videoName: String? = null,
    var videoPath: String? = null,
    var videoStartRang:Long = 0,
    var videoEndRang:Long= 0,
    var videoTime:Long= 0,
    var videoStartPlay: Boolean? = false,
): LitePalSupport()
