package com.zalrania.outdoor.data.model.bean

/**
 * 偏好设置的实体类
 * @param preferenceDelete 是否删除
 */
data class PreferenceListBean(
    var preferenceName: String? = "",
    var preferenceData: String? = "",
    var preferenceDelete: Boolean? = false
)
