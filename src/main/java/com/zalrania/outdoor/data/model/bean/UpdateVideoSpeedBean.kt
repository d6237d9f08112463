/*
 * Immutable holder of a video path, index and speed, speed defaulting to 1.0.
 */
package com.zalrania.outdoor.data.model.bean

data class UpdateVideoSpeedBean(
    val updateVideoPath: String? = "",
    val updateIndex: Int? = 0,
    val videoSpeed: Float? = 1.0F
)
