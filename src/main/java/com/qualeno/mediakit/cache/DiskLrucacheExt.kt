package com.qualeno.mediakit.cache

import com.cyleto.video.timeline.cache.DiskLruCache
import java.io.IOException

/**
 * Reads the snapshot for [key], or null when it is missing or cannot be read.
 */
fun DiskLruCache.takeSnap(key: String): DiskLruCache.Snapshot? {
    // Stays null when get() throws IOException, so callers see an unreadable entry the same way as
    // a missing one.
    var edit: DiskLruCache.Snapshot? = null
    try {
        edit = this.get(key)
    } catch (e: IOException) {
    }
    return edit
}
