/*
 * Holds two app-wide fragment settings in plain mutable fields: the default container id, which
 * FragmentTools.add reads, and the default animator. Until they are set, the id is 0 and the
 * animator is null. JvmStatic lets Java call them directly on FragmentConfig.
 */
package com.android.base.app.fragment.tools

import com.android.base.app.fragment.animator.FragmentAnimator

/**
 * App-wide fragment defaults: the container pages are added into and the transaction animations.
 */
object FragmentConfig {

    private var defaultContainerId = 0
    private var defaultFragmentAnimator: FragmentAnimator? = null

    @JvmStatic
    fun setDefaultContainerId(containerId: Int) {
        defaultContainerId = containerId
    }

    @JvmStatic
    fun defaultContainerId(): Int = defaultContainerId

    @JvmStatic
    fun setDefaultFragmentAnimator(animator: FragmentAnimator?) {
        defaultFragmentAnimator = animator
    }

    @JvmStatic
    fun defaultFragmentAnimator(): FragmentAnimator? = defaultFragmentAnimator
}
