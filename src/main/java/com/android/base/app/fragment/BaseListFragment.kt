package com.android.base.app.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.adapter.recycler.BaseRecyclerAdapter

/**
 * A list page of items [T]: pull to refresh through the SwipeRefreshLayout its layout holds, and load more
 * when the footer added by [wrapAdapter] comes into view (or is tapped, see [setAutoLoad]). Both run
 * [loadData]; [isLoadMore] tells which.
 */
open class BaseListFragment<T> : BaseFragment() {

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var dataAdapter: BaseRecyclerAdapter? = null
    private var loadMoreAdapter: LoadMoreAdapter? = null
    private var refreshEnabled = true
    private var loadMoreEnabled = true
    private var hasMore = true
    private var loadingMore = false
    private var autoLoad = true
    private var recyclerView: RecyclerView? = null
    private var itemSpacing: RecyclerView.ItemDecoration? = null
    private val refreshLayoutControl = RefreshLayout(this)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        swipeRefreshLayout = findSwipeRefreshLayout(view)?.apply {
            isEnabled = refreshEnabled
            setOnRefreshListener { startLoad(false) }
        }
    }

    /**
     * The adapter holding the page's items.
     */
    fun bindAdapter(adapter: BaseRecyclerAdapter) {
        dataAdapter = adapter
    }

    /**
     * @return an adapter showing [adapter]'s rows followed by a load-more footer; set it on the RecyclerView.
     */
    fun wrapAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return LoadMoreAdapter(adapter).also { loadMoreAdapter = it }
    }

    fun getRefreshLayout(): RefreshLayout = refreshLayoutControl

    /**
     * false: reaching the end of the list doesn't load more by itself; a tap on the footer does.
     */
    fun setAutoLoad(autoLoad: Boolean) {
        this.autoLoad = autoLoad
    }

    /**
     * Puts [spacing] pixels between the rows of the list showing the wrapped adapter.
     */
    fun setItemSpacing(spacing: Int) {
        itemSpacing?.let { recyclerView?.removeItemDecoration(it) }
        itemSpacing = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = spacing
                }
            }
        }.also { recyclerView?.addItemDecoration(it) }
    }

    /**
     * Shows the refresh indicator and loads the first page.
     */
    fun autoRefresh() {
        swipeRefreshLayout?.isRefreshing = true
        startLoad(false)
    }

    /**
     * Loads a page: the first one on refresh, the next one while [isLoadMore]. Call [finishRefresh] or
     * [loadMoreCompleted] when done. The default has nothing to load and ends the refresh at once.
     */
    open fun loadData() {
        finishRefresh()
    }

    fun isLoadMore(): Boolean = loadingMore

    fun finishRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Ends a load-more; [hasMore] false hides the footer until the next refresh.
     */
    fun loadMoreCompleted(hasMore: Boolean) {
        loadingMore = false
        this.hasMore = hasMore
        loadMoreAdapter?.updateFooter()
    }

    private fun startLoad(loadMore: Boolean) {
        loadingMore = loadMore
        if (!loadMore) {
            hasMore = true
            loadMoreAdapter?.updateFooter()
        }
        loadData()
    }

    /**
     * Runs when the footer is bound (the list is scrolled to its end) with [auto] true, and when it is tapped.
     * The load starts after the layout pass, so it may change the list at once.
     */
    private fun onFooterShown(auto: Boolean) {
        if ((autoLoad || !auto) && !loadingMore && swipeRefreshLayout?.isRefreshing != true && (dataAdapter?.itemCount ?: 0) > 0) {
            loadingMore = true
            view?.post { startLoad(true) }
        }
    }

    private fun findSwipeRefreshLayout(view: View): SwipeRefreshLayout? {
        if (view is SwipeRefreshLayout) {
            return view
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                findSwipeRefreshLayout(view.getChildAt(index))?.let { return it }
            }
        }
        return null
    }

    private fun enableRefresh(enable: Boolean) {
        refreshEnabled = enable
        swipeRefreshLayout?.isEnabled = enable
    }

    private fun enableLoadMore(enable: Boolean) {
        loadMoreEnabled = enable
        loadMoreAdapter?.updateFooter()
    }

    /**
     * Switches pull-to-refresh and load-more of its page on and off.
     */
    class RefreshLayout internal constructor(private val page: BaseListFragment<*>) {

        fun enableRefresh(enable: Boolean) = page.enableRefresh(enable)

        fun enableLoadMore(enable: Boolean) = page.enableLoadMore(enable)
    }

    /**
     * [inner]'s rows plus a progress footer while more can be loaded.
     */
    private inner class LoadMoreAdapter(
        private val inner: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var footerShown = footerWanted()

        init {
            inner.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = refresh()
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = refresh()
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = refresh()
            })
        }

        private fun refresh() {
            footerShown = footerWanted()
            notifyDataSetChanged()
        }

        private fun footerWanted() = loadMoreEnabled && hasMore && inner.itemCount > 0

        fun updateFooter() {
            val wanted = footerWanted()
            if (wanted != footerShown) {
                footerShown = wanted
                if (wanted) notifyItemInserted(inner.itemCount) else notifyItemRemoved(inner.itemCount)
            }
        }

        override fun getItemCount(): Int = inner.itemCount + if (footerShown) 1 else 0

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            this@BaseListFragment.recyclerView = recyclerView
            itemSpacing?.let { recyclerView.addItemDecoration(it) }
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            itemSpacing?.let { recyclerView.removeItemDecoration(it) }
            this@BaseListFragment.recyclerView = null
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == inner.itemCount) FOOTER_TYPE else inner.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == FOOTER_TYPE) {
                val footer = ProgressBar(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setOnClickListener { onFooterShown(false) }
                }
                return object : RecyclerView.ViewHolder(footer) {}
            }
            return inner.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == inner.itemCount) {
                onFooterShown(true)
            } else {
                inner.onBindViewHolder(holder, position)
            }
        }
    }

    private companion object {
        const val FOOTER_TYPE = Int.MIN_VALUE
    }
}
