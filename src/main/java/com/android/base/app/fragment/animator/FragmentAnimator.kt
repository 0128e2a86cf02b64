package com.android.base.app.fragment.animator

import androidx.annotation.AnimRes

/**
 * Animations of fragment transactions: [enter]/[exit] when a fragment is opened, [popEnter]/[popExit]
 * when one is closed. 0 means no animation.
 */
open class FragmentAnimator(
    @AnimRes val enter: Int,
    @AnimRes val exit: Int,
    @AnimRes val popEnter: Int,
    @AnimRes val popExit: Int
)
