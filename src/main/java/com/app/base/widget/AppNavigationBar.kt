package com.app.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone

/**
 * The page's title bar: a left (back) button, a centred title, an optional right text action and
 * an optional bottom line. Dark content on a white bar unless set otherwise.
 */
class AppNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The left button's listener type where a caller writes one for this bar.
     */
    interface NavigationBarListener : View.OnClickListener

    private val leftView = ImageView(context)
    private val titleView = TextView(context)
    private val rightView = TextView(context)
    private val bottomLine = View(context)

    private var barStyle = STYLE_NORMAL
    private var lightStyle = false

    init {
        val density = resources.displayMetrics.density
        val barHeight = (44 * density).toInt()
        leftView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        leftView.scaleType = ImageView.ScaleType.CENTER
        addView(leftView, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.setSingleLine()
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER))

        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        rightView.gravity = Gravity.CENTER
        rightView.setPadding((12 * density).toInt(), 0, (12 * density).toInt(), 0)
        rightView.visibility = View.GONE
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))

        bottomLine.setBackgroundColor(Color.parseColor("#E5E5E5"))
        bottomLine.visibility = View.GONE
        addView(bottomLine, LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM))

        applyStyle()
    }

    fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleVisible(visible: Boolean) {
        titleView.visibleOrGone(visible)
    }

    fun showBack(show: Boolean) {
        leftView.visibleOrGone(show)
    }

    /**
     * 0 leaves the left button without an image.
     */
    fun setLeftIcon(@DrawableRes resId: Int) {
        leftView.setImageResource(resId)
    }

    fun setOnLeftClickListener(listener: View.OnClickListener) {
        leftView.setOnClickListener(listener)
    }

    /**
     * Shows text as the right action; action, when given, replaces what a tap on it does.
     */
    fun setRightText(text: CharSequence, action: (() -> Unit)? = null) {
        rightView.text = text
        rightView.visible()
        if (action != null) {
            rightView.setOnClickListener { action() }
        }
    }

    fun showRightAction() {
        rightView.visible()
    }

    fun setBarStyle(style: Int) {
        barStyle = style
        applyStyle()
    }

    /**
     * Paints the bar in its style (STYLE_NORMAL: white) and its content dark, or light after
     * setLightStyle(true).
     */
    fun applyStyle() {
        if (barStyle == STYLE_NORMAL) {
            setBackgroundColor(Color.WHITE)
        }
        tintContent()
    }

    /**
     * Light (white) title, icon and action, for a dark or see-through bar.
     */
    fun setLightStyle(light: Boolean) {
        lightStyle = light
        tintContent()
    }

    /**
     * Under a see-through status bar the bar keeps the status bar's height free above itself.
     */
    fun statusMode(enabled: Boolean) {
        val statusBarHeight = if (enabled) {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) resources.getDimensionPixelSize(id) else 0
        } else {
            0
        }
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }

    fun setBottomStyle(showLine: Boolean) {
        bottomLine.visibleOrGone(showLine)
    }

    private fun tintContent() {
        val color = if (lightStyle) Color.WHITE else Color.parseColor("#333333")
        titleView.setTextColor(color)
        rightView.setTextColor(color)
        leftView.setColorFilter(color)
    }

    companion object {
        const val STYLE_NORMAL = 0
    }
}
