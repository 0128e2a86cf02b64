package com.android.base.app.fragment.anim

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentTransaction
import com.android.base.app.fragment.animator.FragmentAnimator

/**
 * Picks a fragment's animation for a transaction's transit from a [FragmentAnimator].
 */
class FragmentAnimationHelper(private val context: Context, private var animator: FragmentAnimator?) {

    fun setAnimator(animator: FragmentAnimator?) {
        this.animator = animator
    }

    /**
     * @return null for transits other than open and close, or when no animator or animation is set.
     */
    fun onCreateAnimation(transit: Int, enter: Boolean): Animation? {
        val current = animator ?: return null
        val anim = when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> if (enter) current.enter else current.exit
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> if (enter) current.popEnter else current.popExit
            else -> 0
        }
        return if (anim == 0) null else AnimationUtils.loadAnimation(context, anim)
    }
}
