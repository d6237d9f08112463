package com.cyleto.video.util

import android.content.Context
import android.media.MediaMetadataRetriever

object VideoUtils {

    /**
     * Duration of the video at [path] in milliseconds, read from its metadata; 0 when the file
     * cannot be read or holds no duration.
     */
    fun getVideoDuration(context: Context, path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
