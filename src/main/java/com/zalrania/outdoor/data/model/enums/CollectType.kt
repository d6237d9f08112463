/*
 * Maps each collect kind to the integer code it carries.
 */
package com.zalrania.outdoor.data.model.enums

/**
 *Desc 收藏类型枚举
 */
enum class CollectType(val type: Int){

    Ariticle(0),

    Url(1),

}
