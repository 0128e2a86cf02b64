package com.android.base.adapter.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter base that keeps the context for inflating and exposes the items it shows.
 */
abstract class BaseRecyclerAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The items this adapter shows; empty unless the subclass tells.
     */
    open fun getDataList(): List<Any> = emptyList()
}
