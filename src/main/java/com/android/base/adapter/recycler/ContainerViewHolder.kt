package com.android.base.adapter.recycler

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import kotlinx.android.extensions.LayoutContainer

/**
 * A holder that synthetic view accessors work on, with a cache of looked-up views.
 */
open class ContainerViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {

    private val viewCache = SparseArray<View>()

    open fun findCachedViewById(@IdRes viewId: Int): View? {
        return viewCache[viewId] ?: containerView.findViewById<View>(viewId)?.also { viewCache.put(viewId, it) }
    }
}
