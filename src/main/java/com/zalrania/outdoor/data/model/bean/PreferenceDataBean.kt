/*
 * Wraps a mutable list of preference entries that starts empty rather than null.
 */
package com.zalrania.outdoor.data.model.bean

data class PreferenceDataBean(
    var preferenceList: MutableList<PreferenceListBean> = mutableListOf()
)
