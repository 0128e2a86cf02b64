package com.android.base.adapter.multitype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows items of several classes, each created and bound by the [BaseItemBinder] registered for its class.
 * [headerImage], when set, is shown as the first item.
 */
open class BaseMultiTypeAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<BaseItemBinder>()

    var headerImage: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Items of [clazz] (or a subclass) are shown by [binder].
     */
    fun register(clazz: Class<*>, binder: BaseItemBinder) {
        classes.add(clazz)
        binders.add(binder)
    }

    private fun itemAt(position: Int): Any {
        val header = headerImage ?: return items[position]
        return if (position == 0) header else items[position - 1]
    }

    override fun getItemCount(): Int = items.size + if (headerImage == null) 0 else 1

    /**
     * @throws IllegalStateException when no binder is registered for the item's class.
     */
    override fun getItemViewType(position: Int): Int {
        val item = itemAt(position)
        val type = classes.indexOfFirst { it.isInstance(item) }
        check(type >= 0) { "no binder registered for ${item.javaClass.name}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return binders[viewType].onCreateViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binders[holder.itemViewType].onBindViewHolder(holder, itemAt(position))
    }
}
