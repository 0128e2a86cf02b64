/*
 * Lists articles in a RecyclerView with title, character count, creation time and content, adding
 * a checkbox to each row in selection mode. Each ArticleData carries its own selected flag:
 * toggleSelectAll, the row checkbox and setSelectionMode write it, and getSelectedIds and
 * removeSelected read it. The article list is created only by setCallback. setCallback must
 * therefore run before setArticles, getDataList or getItemCount, and calling it again replaces the
 * list with an empty one.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.log.Logger

import cn.garbevel.bxtapp.home.presentation.creator.data.ArticleData
import cn.garbevel.bxtapp.main.R

import com.android.base.adapter.recycler.BaseRecyclerAdapter
import com.android.base.adapter.recycler.BaseViewHolder
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.utils.DateUtils

import java.util.Date

class ArticleAdapter(context: Context) : BaseRecyclerAdapter(context) {

    private var selectionMode = false
    private var allSelected = false
    /**
     * Stays uninitialised until setCallback runs; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var articleList: MutableList<ArticleData>
    private var callback: ArticleClickListener? = null

    /**
     * Flips the shared flag and copies it to every article; a second call clears every selection
     * again.
     */
    fun toggleSelectAll() {
        allSelected = !allSelected
        articleList.forEach {
            it.selected = allSelected
        }
        notifyDataSetChanged()
    }

    override fun getDataList(): List<ArticleData> {
        return articleList
    }

    override fun getItemCount() = articleList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        val item = articleList[position]
        viewHolder.itemView.findViewById<TextView>(R.id.tvArticleTitle).text = item.title
        // The count is the string length of the content, so 120 characters of content show as 120
        // before the unit suffix.
        val charCount = item.content.length
        // Date reads ct as epoch milliseconds, and the pattern gives the year, month and day with
        // 24-hour time.
        val createTime = DateUtils.format(Date(item.ct), "yyyy-MM-dd HH:mm:ss")
        viewHolder.itemView.findViewById<TextView>(R.id.tvCreateTime).text = "${charCount}字  $createTime"
        viewHolder.itemView.findViewById<TextView>(R.id.tvArticleContent).text = item.content
        viewHolder.itemView.findViewById<CheckBox>(R.id.delCheckbox).visibleOrGone(selectionMode)
        // Content taps open the article only outside selection mode.
        viewHolder.itemView.findViewById<TextView>(R.id.tvArticleContent).onClick {
            if (!selectionMode)
                callback?.onArticleClick(item, position)
        }

        val checkBox = viewHolder.itemView.findViewById<CheckBox>(R.id.delCheckbox)
        checkBox.setChecked(item.selected)
        Logger.d("<<<<<<item $position seleted ${item.selected}")
        // Toggles the flag and redraws just this row, which reads the flag back into the checkbox.
        viewHolder.itemView.findViewById<CheckBox>(R.id.delCheckbox).onClick {
            item.selected = !item.selected
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_article_list, parent, false)
        return BaseViewHolder(root)
    }

    fun setArticles(articles: List<ArticleData>, isClear: Boolean) {
        if (isClear) articleList.clear()
        articleList.addAll(articles)
        notifyDataSetChanged()
    }

    /**
     * Drops every selected article and redraws the whole list.
     */
    fun removeSelected() {
        val removeList = mutableListOf<ArticleData>()
        for (item in articleList) {
            if (item.selected) {
                removeList.add(item)
            }
        }
        articleList.removeAll(removeList)
        notifyDataSetChanged()
    }

    fun getSelectedIds(): ArrayList<String> {
        val idList = ArrayList<String>()
        for (item in articleList) {
            if (item.selected) {
                idList.add(item.id)
            }
        }
        return idList
    }

    // Also starts a fresh, empty article list.
    fun setCallback(articleListener: ArticleClickListener) {
        callback = articleListener
        articleList = arrayListOf()
    }

    /**
     * Switching modes in either direction clears the select-all flag and every article's
     * selection.
     */
    fun setSelectionMode(isSelection: Boolean) {
        selectionMode = isSelection
        if (allSelected) allSelected = false
        articleList.forEach {
            it.selected = false
        }
        notifyDataSetChanged()
    }

    interface ArticleClickListener {
        fun onArticleClick(articleData: ArticleData, articlePosition: Int)
    }
}
