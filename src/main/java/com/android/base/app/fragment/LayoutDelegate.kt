package com.android.base.app.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.app.AppConfig

/**
 * Creates a fragment's root view once and hands the same view back when the fragment asks again (for
 * example after returning from the back stack), so one-time view set-up is not repeated.
 */
internal class LayoutDelegate {

    private var layoutView: View? = null
    private var initializedView: View? = null

    /**
     * @param layoutParam a layout id or a View; anything else creates no view.
     */
    fun createView(layoutParam: Any?, inflater: LayoutInflater, container: ViewGroup?): View? {
        layoutView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            return view
        }
        val view = when (layoutParam) {
            is Int -> inflater.inflate(layoutParam, container, false)
            is View -> layoutParam
            else -> null
        } ?: return null
        AppConfig.fragmentCreateView?.invoke(view)
        layoutView = view
        return view
    }

    /**
     * @return true the first time it is called with [view].
     */
    fun isViewFirstCreated(view: View): Boolean {
        if (initializedView === view) {
            return false
        }
        initializedView = view
        return true
    }
}
