/*
 * Shows the user's AI-drawn images as a pull-to-refresh list and offers a manage mode for picking
 * and deleting several of them. Pages come from `AICreatorViewModel.loadAIDrawList`, keyed by a
 * cursor. `loadData` pushes each result into the adapter, ends the refresh or load-more indicator
 * and toggles the empty view. The `manageMode` flag is shared by the nav-bar button, the
 * item-click callback and the delete flow. Each of them keeps it in step with the adapter's
 * selection mode and the bottom bar's visibility. Deletion sends the selected ids to the view
 * model, and they are removed from the adapter only in its completion callback.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.bxtapp.home.presentation.creator.data.AICreatorViewModel
import cn.garbevel.bxtapp.home.presentation.creator.data.AIDrawImageData
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.MessageDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_ai_draw_list.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AIDrawListFragment : Hilt_AIDrawListFragment<AIDrawImageData>() {
    /**
     * Obtained through `viewModels()`, so it is scoped to this fragment.
     */
    private val viewModel: AICreatorViewModel by viewModels()
    /**
     * Holds the `next_cursor` of the last response, and is overwritten on every load including
     * refreshes. Only a load-more sends it back; a refresh always sends an empty cursor.
     */
    private var nextCursor: String = ""
    /**
     * Built lazily because `requireContext()` throws until the fragment is attached.
     */
    val listAdapter: AIDrawListAdapter by lazy { AIDrawListAdapter(requireContext()) }
    override val layoutParam: Any? get() = R.layout.fragment_ai_draw_list
    /**
     * Read by the item-click callback, so taps only toggle selection while this is true.
     */
    var manageMode = false // 管理模式

    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        //初始化导航栏
        appNavBar.apply {
            showBack(true)
            setOnLeftClickListener { requireActivity().supportFragmentManager.popBackStack() }
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            applyStyle()
            setRightText("管理") {
                // The flag is flipped before branching, so the if below sees the new value. With
                // no items it is turned straight back off, in the adapter too.
                manageMode = !manageMode
                listAdapter.setSelectionMode(manageMode)
                if (manageMode) {//点击【管理】
                    if (listAdapter.getDataList().isEmpty()) {//无数据时不进入管理模式
                        manageMode = false
                        listAdapter.setSelectionMode(false)
                        MessageDialog.show("已无记录可删除")
                    } else {
                        setRightText("取消")
                        this@AIDrawListFragment.clBottom.visible()
                        //刷新复选框
                        listAdapter.notifyDataSetChanged()
                    }
                } else {//点击【取消】
                    setRightText("管理")
                    //清除状态
                    listAdapter.getSelectedIds().clear()
                    listAdapter.setSelectAll(false)
                    this@AIDrawListFragment.tvAll.text = "全选"
                    //执行刷新更新复选框
                    listAdapter.notifyDataSetChanged()
                    this@AIDrawListFragment.clBottom.gone()
                }
            }
        }
        // The adapter is bound to the base list machinery first, and then the wrapped form is set
        // on the RecyclerView.
        bindAdapter(listAdapter)
        rvDrawList.apply {
            layoutManager = LinearLayoutManager(requireContext()) // 设置布局管理器
            adapter = wrapAdapter(listAdapter) // 设置适配器
        }
        getRefreshLayout().enableRefresh(true)
        getRefreshLayout().enableLoadMore(false)

        // Runs in `lifecycleScope`, so the 300 ms wait and the refresh are cancelled if the
        // lifecycle is destroyed first.
        lifecycleScope.launch {
            delay(300L)
            autoRefresh() // 自动刷新
        }
        listAdapter.setCallback(AIDrawListImageClickListener(this@AIDrawListFragment))
        listAdapter.setCallback(object : AIDrawListAdapter.AIDrawListCallback {
            override fun onItemClick(item: AIDrawImageData, position: Int) {
                if (manageMode) {//管理模式
                    item.selected = !item.selected
                    listAdapter.notifyItemChanged(position)
                    //同步全选状态
                    if (listAdapter.getDataList().size != listAdapter.getSelectedIds().size) {
                        listAdapter.setSelectAll(false)
                        tvAll.text = "全选"
                    }
                }
            }
        })
        tvDelete.onClick {
            deleteAIDraw()
        }
        tvAll.onClick {
            listAdapter.toggleSelectAll()
            // The label is read back after the toggle, so it shows the action the next tap will
            // take.
            tvAll.text = if (listAdapter.isAllSelected()) "取消全选" else "全选"
        }
    }

    override fun loadData() {
        // With no network, both the refresh and load-more indicators are ended so neither keeps
        // spinning.
        if (!AppContext.instance.checkNetwork(true)) {
            finishRefresh()
            loadMoreCompleted(true)
            return
        }
        // A refresh asks for the first page with an empty cursor, and a load-more continues from
        // the stored cursor.
        val cursor = if (isLoadMore()) nextCursor else ""
        viewModel.loadAIDrawList(cursor) {
            hideLoading()
            nextCursor = it.next_cursor

            // A null or empty `items` list is treated as no data, and the adapter is given an
            // empty list with its second argument true.
            if (it.items.isNullOrEmpty()) {
                listAdapter.setImages(listOf(), true)
                finishRefresh()
                aiDrawEmptyView.visible()
            } else {
                aiDrawEmptyView.gone()
                // A load-more passes false so the page is handed over without the replace flag,
                // and `has_next` is forwarded to `loadMoreCompleted`.
                if (isLoadMore()) {
                    listAdapter.setImages(it.items, false)
                    loadMoreCompleted(it.has_next)
                } else {
                    listAdapter.setImages(it.items, true)
                    finishRefresh()
                }
            }


        }
    }
    private fun deleteAIDraw() {
        val list = listAdapter.getSelectedIds()
        // Checks run in order: first an empty list, then an empty selection, and only then the
        // delete request.
        if (listAdapter.getDataList().isEmpty()) {
            MessageDialog.show("已无记录可删除")
        } else {
            if (list.size == 0) {
                MessageDialog.show("请选择需要删除的图片")
                return
            }
            viewModel.delDrawResources(listAdapter.getSelectedIds()) {
                // Selected items are removed only after the view model reports completion. If the
                // list is left empty, manage mode, the bottom bar and the button label are reset
                // and the empty view is shown.
                listAdapter.removeSelected()
                if (listAdapter.getDataList().isEmpty()) {
                    manageMode = false
                    clBottom.gone()
                    appNavBar.setRightText("管理")
                    aiDrawEmptyView.visible()
                }

            }
        }
    }
}
