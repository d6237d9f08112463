/*
 * Gives each me-module item kind an integer type code.
 */
package com.zalrania.outdoor.data.model.enums

/**
 *Desc 我的模块枚举
 */
enum class MeItemType(val type: Int) {

    /**
     * 顶部item
     */
    TopItem(1),

    RoundItem(2),

    BackGroundItem(3),

    ListItem(4),

    ListRightItem(4),


}
