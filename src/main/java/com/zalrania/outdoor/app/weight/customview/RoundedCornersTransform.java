/*
 * A Glide bitmap transformation that rounds the four corners with separate radii, passed through
 * unchanged to TransformationUtils.roundedCorners. equals, hashCode and updateDiskCacheKey are all
 * built from the same four radii in the same order. Instances with equal radii therefore count as
 * one transformation and share Glide's memory and disk cache entries, while a change to any one
 * corner gives a new cache key.
 */
package com.zalrania.outdoor.app.weight.customview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds each corner of a loaded image by its own radius in pixels, in the order top left, top
 * right, bottom right, bottom left; a radius of 0 leaves that corner square.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.zalrania.outdoor.app.weight.customview.RoundedCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int topLeft;
    private final int topRight;
    private final int bottomRight;
    private final int bottomLeft;

    /**
     * The radii are used as pixels without density scaling, unlike GlideRoundTransform, which
     * converts from dp.
     */
    public RoundedCornersTransform(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // All four radii must match.
        return other.topLeft == topLeft && other.topRight == topRight
                && other.bottomRight == bottomRight && other.bottomLeft == bottomLeft;
    }

    @Override
    public int hashCode() {
        // Each radius is folded in with a factor of 31, so position matters: radii (1,0,0,0) and
        // (0,0,0,1) hash differently.
        return ((((ID.hashCode() * 31 + topLeft) * 31 + topRight) * 31 + bottomRight) * 31) + bottomLeft;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The 16 bytes hold the four radii as 4-byte ints in constructor order, so swapping two
        // corners changes the key.
        messageDigest.update(ByteBuffer.allocate(16).putInt(topLeft).putInt(topRight)
                .putInt(bottomRight).putInt(bottomLeft).array());
    }
}
