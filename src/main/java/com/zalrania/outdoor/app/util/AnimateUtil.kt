package com.zalrania.outdoor.app.util

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object AnimateUtil {

    /**
     * A one-second "tada": the view shrinks a little, then grows to 1.1 times its size while it
     * rocks back and forth by 3 × [shakeFactor] degrees, and settles back. The caller starts it.
     */
    fun tada(view: View, shakeFactor: Float): ObjectAnimator? {
        val scaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.1f, .9f),
            Keyframe.ofFloat(.2f, .9f),
            Keyframe.ofFloat(.3f, 1.1f),
            Keyframe.ofFloat(.9f, 1.1f),
            Keyframe.ofFloat(1f, 1f)
        )
        val scaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.1f, .9f),
            Keyframe.ofFloat(.2f, .9f),
            Keyframe.ofFloat(.3f, 1.1f),
            Keyframe.ofFloat(.9f, 1.1f),
            Keyframe.ofFloat(1f, 1f)
        )
        val angle = 3f * shakeFactor
        val rotate = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(.1f, -angle),
            Keyframe.ofFloat(.2f, -angle),
            Keyframe.ofFloat(.3f, angle),
            Keyframe.ofFloat(.4f, -angle),
            Keyframe.ofFloat(.5f, angle),
            Keyframe.ofFloat(.6f, -angle),
            Keyframe.ofFloat(.7f, angle),
            Keyframe.ofFloat(.8f, -angle),
            Keyframe.ofFloat(.9f, angle),
            Keyframe.ofFloat(1f, 0f)
        )
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(1000)
    }

    /**
     * Slides the view up from one view height below its place into its place over [duration] ms,
     * after setting its visibility to [visibility].
     */
    fun bottomToTop(view: View, duration: Long, visibility: Int) {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = duration
        view.visibility = visibility
        view.startAnimation(animation)
    }

    /**
     * Slides the view down by its own height over [duration] ms, then sets its visibility to
     * [visibility].
     */
    fun topToBottom(view: View, duration: Long, visibility: Int) {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        )
        animation.duration = duration
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = visibility
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view.startAnimation(animation)
    }
}
