package com.app.base.widget.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that can spin (one turn a second) until stopped.
 */
class RotationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Does nothing while already spinning.
     */
    fun startRotation() {
        if (rotateAnimator != null) return
        rotateAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Stops and turns the image back upright.
     */
    fun stopRotation() {
        rotateAnimator?.cancel()
        rotateAnimator = null
        rotation = 0f
    }
}
