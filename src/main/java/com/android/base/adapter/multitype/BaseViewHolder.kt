package com.android.base.adapter.multitype

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/**
 * A holder for [BaseItemBinder]s that synthetic view accessors work on.
 */
open class BaseViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
