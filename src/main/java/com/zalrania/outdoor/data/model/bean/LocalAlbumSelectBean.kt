/*
 * Pairs a path and name with a selection flag. Equality and hash cover all three fields, so
 * toggling isSelect changes both.
 */
package com.zalrania.outdoor.data.model.bean

data class LocalAlbumSelectBean(var isSelect: Boolean = false, var path: String? = "", var name: String? = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalAlbumSelectBean) return false
        if (isSelect != other.isSelect) return false
        if (path != other.path) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for isSelect, then folds in path and name with multiplier 31,
        // counting nulls as 0.
        var result = if (isSelect) 1 else 0
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
