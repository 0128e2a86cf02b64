package com.android.base.app.fragment.tools

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * Switches the pages of [tabs] in [containerId]: the selected page is added on first use and shown, the
 * others are hidden. The selection survives recreation through [saveInstanceState].
 */
open class TabManager(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val tabs: Tabs,
    private val containerId: Int
) {

    private var selectedPageId = NO_SELECTION

    /**
     * Selects the page saved in [savedInstanceState], or the first page.
     */
    fun setUp(savedInstanceState: Bundle?) {
        val savedPageId = savedInstanceState?.getInt(SELECTED_PAGE_KEY, NO_SELECTION) ?: NO_SELECTION
        val pageId = if (savedPageId != NO_SELECTION) savedPageId else tabs.first()?.pageId ?: return
        selectTabById(pageId)
    }

    /**
     * Does nothing for an unknown [pageId].
     */
    fun selectTabById(pageId: Int) {
        val info = tabs.find(pageId) ?: return
        val transaction = fragmentManager.beginTransaction()
        tabs.forEach { other ->
            if (other !== info) {
                fragmentManager.findFragmentByTag(other.tag)?.let { transaction.hide(it) }
            }
        }
        val existing = fragmentManager.findFragmentByTag(info.tag)
        if (existing == null) {
            val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, info.clazz.name)
            transaction.add(containerId, fragment, info.tag)
        } else {
            transaction.show(existing)
        }
        // A switch that goes on the back stack is committed as usual; any other takes effect at once.
        if (info.toStack) {
            transaction.addToBackStack(info.tag)
            transaction.commit()
        } else {
            transaction.commitNow()
        }
        selectedPageId = pageId
    }

    fun saveInstanceState(outState: Bundle) {
        outState.putInt(SELECTED_PAGE_KEY, selectedPageId)
    }

    /**
     * The pages of a TabManager, in order.
     */
    open class Tabs {
        private val pages = ArrayList<FragmentInfo>()

        fun add(info: FragmentInfo) {
            pages.add(info)
        }

        internal fun first(): FragmentInfo? = pages.firstOrNull()

        internal fun find(pageId: Int): FragmentInfo? = pages.firstOrNull { it.pageId == pageId }

        internal fun forEach(action: (FragmentInfo) -> Unit) = pages.forEach(action)
    }

    private companion object {
        const val SELECTED_PAGE_KEY = "tab_manager_selected_page"
        const val NO_SELECTION = -1
    }
}
