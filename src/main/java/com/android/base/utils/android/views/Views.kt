/*
 * Kotlin view extensions: click listeners that pass the view back with its own type, visibility
 * shortcuts, and setters for a single layout dimension or the bottom margin that keep the other
 * layout values.
 */
package com.android.base.utils.android.views

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

/**
 * The listener is set on the receiver, so the clicked view passed to it is the receiver, of type
 * T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.onClick(action: (T) -> Unit) {
    setOnClickListener { action(it as T) }
}

/**
 * Like [onClick], but taps within 500 ms of the last handled one are ignored.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.asDebouncingClick(action: (T) -> Unit) {
    // Each call captures its own lastClickTime, so every listener debounces on its own. Starting
    // at 0 lets the first tap through.
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // For taps at 1000, 1300 and 1600 ms: 1000 runs, 1300 is dropped (300 < 500), and 1600
        // runs (600 after 1000). A dropped tap does not reset the window.
        if (now - lastClickTime >= 500) {
            lastClickTime = now
            action(it as T)
        }
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.setLayoutWidth(width: Int) {
    // If the view has no params yet, new ones are made with the other dimension set to
    // wrap_content. Assigning layoutParams requests a new layout.
    val params = layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = width
    layoutParams = params
}

fun View.setLayoutHeight(height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
    params.height = height
    layoutParams = params
}

/**
 * Sets the bottom margin, turning plain layout params into margin params of the same size.
 */
fun View.setBottomMargin(bottomMargin: Int) {
    // Existing margin params are changed in place. Otherwise their width and height are copied
    // into new MarginLayoutParams, or wrap_content is used when the view has none.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
        layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    )
    params.bottomMargin = bottomMargin
    layoutParams = params
}
