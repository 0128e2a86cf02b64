/*
 * Owns an ArrayList of items and follows each change with a matching notify call: single-row
 * insert, change or remove, range insert, or a full refresh for replaceAll and removeItems.
 * getDataList returns the list itself, not a copy.
 */
package com.android.base.adapter.recycler

import android.content.Context

/**
 * An adapter over a list of items it owns; every change notifies the affected rows.
 */
abstract class RecyclerAdapter(context: Context) : BaseRecyclerAdapter(context) {

    private val items = ArrayList<Any>()

    override fun getDataList(): List<Any> = items

    override fun getItemCount(): Int = items.size

    /**
     * A position outside the list gives null instead of throwing.
     */
    fun getItem(position: Int): Any? = items.getOrNull(position)

    fun getDataSize(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    fun add(item: Any) {
        items.add(item)
        // Notified after adding, so with 3 items the new one sits at index 3.
        notifyItemInserted(items.size - 1)
    }

    fun addItemsAt(index: Int, list: List<Any>) {
        // index must be within 0..size; otherwise addAll throws before anything is notified.
        items.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    fun replaceAll(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun replaceAt(index: Int, item: Any) {
        items[index] = item
        notifyItemChanged(index)
    }

    fun remove(item: Any) {
        // Matching uses equals, so only the first equal item is removed.
        val index = items.indexOf(item)
        if (index >= 0) {
            removeAt(index)
        }
    }

    fun removeAt(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun removeItems(list: List<Any>) {
        // Every item equal to any entry in list is removed; the removed rows can be scattered, so
        // the whole list is refreshed.
        items.removeAll(list)
        notifyDataSetChanged()
    }

    /**
     * Rebinds the row showing [item], if it is in the list.
     */
    fun notifyElementChanged(item: Any) {
        val index = items.indexOf(item)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }
}
