/*
 * Carries one banner's image URL, link and link type, defaulting empty.
 */
package com.zalrania.outdoor.data.model.bean

data class BannerResponse(
    var imgUrl: String = "",
    var link: String = "",
    var linkType: String = ""
)
