package com.android.base.app.fragment.animator

/**
 * Cross-fades fragments with the platform's fade animations.
 */
class DefaultFragmentAnimator : FragmentAnimator(
    android.R.anim.fade_in,
    android.R.anim.fade_out,
    android.R.anim.fade_in,
    android.R.anim.fade_out
)
