/*
 * Bundles mutable ruler layout settings; cMaxValue has no default, so every construction must
 * supply the maximum value as text.
 */
package com.zalrania.outdoor.app.weight.ruler

data class Marker(
    /**
     * 所有刻度离左边的距离
     */
    var offsetX: Float = 0f,
    /**
     * 刻度区离底部的距离
     */
    var offsetY: Float = -1f,
    /**
     * 每根刻度线之间的距离
     */
    var space: Float = 0f,
    /**
     * 整个标尺要包括的刻度数
     */
    var cNum: Int = 0,
    /**
     * 要显示的最大值
     */
    var cMaxValue: String,
)
