package com.zalrania.outdoor.app.weight.pictureSelect

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * The picture selector's image loader, done with Glide. Loads into a screen that is already being
 * destroyed are skipped, as Glide refuses them.
 */
class GlideEngine private constructor() : ImageEngine {

    /** A full image, as in the preview. */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /** A full image scaled down to at most [maxWidth] × [maxHeight] pixels. */
    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    /** The cover of an album in the album list: a small square thumbnail with rounded corners. */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(ALBUM_COVER_SIZE, ALBUM_COVER_SIZE)
            .transform(CenterCrop(), RoundedCorners(ALBUM_COVER_CORNER))
            .into(imageView)
    }

    /** A cell of the selection grid: a square thumbnail, cropped to fill it. */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(GRID_IMAGE_SIZE, GRID_IMAGE_SIZE)
            .centerCrop()
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    companion object {
        // Thumbnail sizes in pixels.
        private const val ALBUM_COVER_SIZE = 180
        private const val ALBUM_COVER_CORNER = 8
        private const val GRID_IMAGE_SIZE = 200

        private val instance: GlideEngine by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
