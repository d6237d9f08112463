package com.zalrania.outdoor.data.model.bean

/**新闻bean*/
data class NewsListResponse(
    var id: String? = null,
    var title: String? = null,
    var subhead: String? = null,
    var cover: String? = null,
    var link: String? = null,
    var start: String? = null,
    var createTime: String? = null,
    var uploadTime: String? = null
)
