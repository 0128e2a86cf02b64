/*
 * Sizes a dialog against the screen each time it is shown: the width is a fraction of the shorter
 * screen side, and when limitHeight is set, the height is capped at a fraction of the longer side.
 * show reads the ratio fields, so subclasses must set them before calling show. The height cap is
 * applied by a listener on the decor view, which checks the height again after every layout
 * change.
 */
package com.app.base.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.app.base.R
import com.blankj.utilcode.util.ScreenUtils

/**
 * Description:  自定义 Dialog
 *
 * limitHeight 为 true 时，布局变化后 dialog 的高度不超过 heightRatio 限定的最大高度
 * widthRatio、heightRatio 可由子类配置，需在 show 之前设置
 *
 */
open class BaseDialog(
    context: Context?,
    private val limitHeight: Boolean = false,
    val style: Int = 0
) : AppCompatDialog(context, style) {
    private var widthRatio = 0.75f
    private var heightRatio = 0.8f // 最高高度
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    protected fun getHeightRatio(): Float {
        return heightRatio
    }

    protected fun setHeightRatio(heightRatio: Float) {
        this.heightRatio = heightRatio
    }

    protected fun setWidthRatio(widthRatio: Float) {
        this.widthRatio = widthRatio
    }
    init {
        window?.apply {
            // The fade animation is set once at construction, so it applies to every show.
            attributes.windowAnimations = R.style.StyleAnimDialogFadeIn
        }
    }


    override fun show() {
        val deviceWidth: Int = ScreenUtils.getScreenWidth()
        val deviceHeight: Int = ScreenUtils.getScreenHeight()
        // Using the shorter side for the width gives the same size in either orientation; on a
        // 1080×2340 screen the dialog is 0.75 × 1080 = 810 px wide.
        val scaleWidth = if (deviceWidth < deviceHeight) deviceWidth else deviceHeight
        val scaleHeight = if (deviceWidth < deviceHeight) deviceHeight else deviceWidth
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = (scaleWidth * widthRatio).toInt()
            attributes = layoutParams
        }
        // 限制 dialog 的最大高度
        if (limitHeight && layoutChangeListener == null) {
            layoutChangeListener =
                View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                    val height = (getHeightRatio() * scaleHeight).toInt()
                    // Only taller layouts are clamped, and shorter ones keep their own height.
                    if (v.height > height) {
                        window?.apply {
                            attributes = attributes.apply {
                                this.height = height
                            }
                        }
                    }
                }
            window?.decorView?.addOnLayoutChangeListener(layoutChangeListener)
        }
        super.show()
    }

}
