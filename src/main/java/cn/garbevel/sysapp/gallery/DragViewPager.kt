/*
 * onInterceptTouchEvent takes a gesture as a drag from the start point saved on ACTION_DOWN. Then
 * onTouchEvent moves and shrinks the whole pager with the finger and, on release, closes or
 * springs back. The dragging flag links the two methods.
 */
package cn.garbevel.sysapp.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * ViewPager whose pages can be dragged down to close the gallery: a downward drag of more than a
 * quarter of the height calls the close listener, a shorter one springs back.
 */
class DragViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var animCloseListener: AnimCloseListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    fun setAnimCloseListener(listener: AnimCloseListener?) {
        animCloseListener = listener
    }

    fun getAnimCloseListener(): AnimCloseListener? = animCloseListener

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the pager itself moves during a drag,
                // and view-relative coordinates would shift under the finger.
                startX = ev.rawX
                startY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // With a touch slop of 8, a move of dx 10, dy 30 starts a drag (30 > 8 and 30 >
                // 20), but dx 20, dy 30 does not.
                val dy = ev.rawY - startY
                // Only a one-finger, mainly downward move starts a drag; sideways moves page.
                if (ev.pointerCount == 1 && dy > touchSlop && dy > abs(ev.rawX - startX) * 2) {
                    dragging = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(ev)
        val dy = (ev.rawY - startY).coerceAtLeast(0f)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                translationY = dy
                // At height 2000, a dy of 400 gives a scale of 0.8, and any dy of 1000 or more
                // gives 0.5. coerceAtLeast(1) avoids dividing by zero before layout.
                val scale = 1f - (dy / height.coerceAtLeast(1)).coerceAtMost(0.5f)
                scaleX = scale
                scaleY = scale
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // At height 2000 the cut-off is 500, and without a listener the pager always
                // springs back.
                if (dy > height / 4f && animCloseListener != null) {
                    animCloseListener?.close()
                } else {
                    animate().translationY(0f).scaleX(1f).scaleY(1f).start()
                }
            }
        }
        return true
    }

    interface AnimCloseListener {
        fun close()
        fun onLongPress(index: Int)
    }
}
