package com.app.base.app

import com.android.base.app.fragment.animator.FragmentAnimator

/**
 * Fragment transitions before API 29: a new page fades in over the old one, going back slides the
 * pages out to the right.
 */
class AppFragmentAnimator : FragmentAnimator(
    android.R.anim.fade_in,
    android.R.anim.fade_out,
    android.R.anim.slide_in_left,
    android.R.anim.slide_out_right
)
