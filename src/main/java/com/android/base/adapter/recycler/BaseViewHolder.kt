package com.android.base.adapter.recycler

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * @throws IllegalStateException when the item view has no view with [id].
     */
    fun findView(@IdRes id: Int): View {
        return itemView.findViewById(id) ?: throw IllegalStateException("no view with id $id in the item")
    }
}
