package com.android.base.adapter.recycler

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder whose views are looked up typed: `findView<TextView>(R.id.title)`.
 */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * @throws IllegalStateException when the item view has no view with [id].
     */
    fun <V : View> findView(@IdRes id: Int): V {
        return itemView.findViewById(id) ?: throw IllegalStateException("no view with id $id in the item")
    }
}
