/*
 * Lists the user's articles page by page, using a cursor that comes back with each response, and
 * offers a manage mode for selecting and deleting them. onViewReady wires the adapter, nav bar,
 * list and bottom buttons, then starts an automatic refresh. loadData either restarts the
 * adapter's list or appends to it, depending on isLoadMore. Deleting sends the adapter's selected
 * ids to the view model and changes the list on screen only after it reports success.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.home.presentation.creator.data.AICreatorViewModel
import cn.garbevel.bxtapp.home.presentation.creator.data.ArticleData
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.MessageDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_article_list.*
import javax.inject.Inject

/**
 * My articles: the list, a manage mode with select all and delete, and a tap opening the detail.
 */
@AndroidEntryPoint
class ArticleListFragment : Hilt_ArticleListFragment<ArticleData>() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    /**
     * viewModels() scopes the view model to this fragment, built by the factory from
     * getDefaultViewModelProviderFactory.
     */
    private val viewModel: AICreatorViewModel by viewModels()
    /**
     * Lazy because it needs a context; its first use is in onViewReady.
     */
    val adapter: ArticleAdapter by lazy { ArticleAdapter(requireContext()) }

    /**
     * Switched by the nav bar's right text (ArticleListManageClickListener), together with the
     * adapter's mode and the bottom bar.
     */
    var selectionMode = false
    /**
     * Replaced by each response's next_cursor and sent only by load-more requests.
     */
    private var nextCursor: String = ""

    override val layoutParam: Any? get() = R.layout.fragment_article_list

    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // setCallback also creates the adapter's list, so it runs before anything else uses it.
        adapter.setCallback(ArticleListItemClickListener(this))
        appNavBar.apply {
            showBack(true)
            setOnLeftClickListener(ArticleListBackClickListener(this@ArticleListFragment))
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            applyStyle()
            val manageClickListener = ArticleListManageClickListener(this, this@ArticleListFragment)
            setRightText("管理") { manageClickListener.onClick(this) }
        }
        bindAdapter(adapter)
        rvArticleList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = wrapAdapter(this@ArticleListFragment.adapter)
        }
        getRefreshLayout().enableRefresh(true)
        getRefreshLayout().enableLoadMore(false)
        tvAll.onClick {
            adapter.toggleSelectAll()
        }
        tvDelete.onClick {
            deleteArticles()
        }
        autoRefresh()
    }

    override fun loadData() {
        // With no network, no request is sent and both the refresh and load-more indicators are
        // stopped so neither keeps running.
        if (!AppContext.instance.checkNetwork(true)) {
            finishRefresh()
            loadMoreCompleted(true)
            return
        }
        // A refresh restarts from the first page; only load-more continues from the cursor.
        val cursor = if (isLoadMore()) nextCursor else ""
        viewModel.listArticle(cursor) {
            nextCursor = it.next_cursor
            // Example: a refresh that returns 0 items clears the list and shows the empty view. A
            // load-more that returns 0 items takes the else branch, appends nothing, and passes
            // has_next on.
            if (it.items.isEmpty() && !isLoadMore()) {
                adapter.setArticles(listOf(), true)
                finishRefresh()
                articleEmptyView.visible()
            } else {
                articleEmptyView.gone()
                if (isLoadMore()) {
                    adapter.setArticles(it.items, false)
                    loadMoreCompleted(it.has_next)
                } else {
                    adapter.setArticles(it.items, true)
                    finishRefresh()
                }
            }
        }
    }

    private fun deleteArticles() {
        val ids = adapter.getSelectedIds()
        // An empty selection stops here, before any request.
        if (ids.isEmpty()) {
            MessageDialog.show("请选择需要删除的文章")
            return
        }
        // On failure the list and the selection are left as they were.
        viewModel.deleteArticle(ids) { success ->
            if (!success) {
                MessageDialog.show("删除失败")
                return@deleteArticle
            }
            // Removal waits for the reported success, so the list on screen never drops articles
            // whose deletion failed.
            adapter.removeSelected()
            // With nothing left, manage mode ends and the empty view shows.
            if (adapter.getDataList().isEmpty()) {
                selectionMode = false
                adapter.setSelectionMode(false)
                clBottom.gone()
                appNavBar.setRightText("管理")
                articleEmptyView.visible()
            }
        }
    }
}
