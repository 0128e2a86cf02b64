package cn.garbevel.bxtapp.widget

import android.view.animation.Animation
import android.widget.LinearLayout
import cn.garbevel.bxtapp.main.R

/**
 * When one dan-mu pass has slid out, its row is removed, so the next pass starts with only the
 * next item in the container.
 */
class AutoScrollAnimationListener(private val danMuView: AutoScrollDanMuView) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        danMuView.findViewById<LinearLayout>(R.id.container).removeAllViews()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
