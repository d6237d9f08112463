package com.cyleto.video.timeline.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.cyleto.video.timeline.cache.DiskLruCache
import com.qualeno.mediakit.cache.takeSnap
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Supplies the thumbnails of one frame list. A frame comes from memory, else from the disk cache,
 * else it is taken from the video with MediaMetadataRetriever on a background thread and stored in
 * both caches. While paused (the list is being dragged or flung) no new frame is started; [seek]
 * resumes and fetches the frames of the cells then showing.
 */
class AvFrameHelper internal constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Cells currently bound in the list. Touched on the main thread only. */
    private val boundCells = LinkedHashSet<FrameCellView>()

    /** Keys being fetched, and keys whose frame could not be had. Main thread only. */
    private val inFlight = HashSet<String>()
    private val missing = HashSet<String>()

    private var paused = false

    /** Resumes fetching and starts the frames of the cells now showing. */
    fun seek() {
        paused = false
        for (cell in boundCells) {
            val request = cell.request ?: continue
            if (cell.frame == null) fetch(request)
        }
    }

    /** Stops starting new fetches until [seek]. */
    fun pause() {
        paused = true
    }

    internal fun bind(cell: FrameCellView, request: FrameRequest) {
        boundCells.add(cell)
        cell.request = request
        cell.setFrame(memoryCache.get(request.key))
        if (cell.frame == null && !paused) fetch(request)
    }

    internal fun unbind(cell: FrameCellView) {
        boundCells.remove(cell)
        cell.request = null
        cell.setFrame(null)
    }

    private fun fetch(request: FrameRequest) {
        if (request.key in inFlight || request.key in missing) return
        inFlight.add(request.key)
        executor.execute {
            val bitmap = load(request)
            mainHandler.post {
                inFlight.remove(request.key)
                if (bitmap == null) {
                    missing.add(request.key)
                    return@post
                }
                memoryCache.put(request.key, bitmap)
                for (cell in boundCells) {
                    if (cell.request?.key == request.key) cell.setFrame(bitmap)
                }
            }
        }
    }

    /** Runs on the worker thread. */
    private fun load(request: FrameRequest): Bitmap? {
        val cache = diskCache(appContext)
        cache?.takeSnap(request.key)?.let { snapshot ->
            val cached = try {
                snapshot.getInputStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            if (cached != null) return cached
        }
        val frame = extractFrame(request) ?: return null
        val thumb = scaleToHeight(frame, THUMB_HEIGHT)
        if (cache != null) {
            try {
                cache.put(request.key) { out -> thumb.compress(Bitmap.CompressFormat.JPEG, 80, out) }
            } catch (e: IOException) {
            }
        }
        return thumb
    }

    private fun extractFrame(request: FrameRequest): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(request.path)
            retriever.getFrameAtTime(request.timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    private fun scaleToHeight(bitmap: Bitmap, height: Int): Bitmap {
        if (bitmap.height <= height || bitmap.height == 0) return bitmap
        val width = maxOf(1, bitmap.width * height / bitmap.height)
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }

    companion object {
        private const val THUMB_HEIGHT = 160
        private const val DISK_CACHE_SIZE = 32L * 1024 * 1024

        private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "video-frame-loader").apply { isDaemon = true }
        }

        private val memoryCache = object : LruCache<String, Bitmap>(8 * 1024 * 1024) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }

        private var diskCache: DiskLruCache? = null

        @Synchronized
        private fun diskCache(context: Context): DiskLruCache? {
            if (diskCache == null) {
                diskCache = try {
                    DiskLruCache.open(File(context.cacheDir, "video_frames"), DISK_CACHE_SIZE)
                } catch (e: Exception) {
                    null
                }
            }
            return diskCache
        }
    }
}

/** One thumbnail to show: the frame of [path] at [timeMs] (source time), cached under [key]. */
internal class FrameRequest(val key: String, val path: String, val timeMs: Long)
