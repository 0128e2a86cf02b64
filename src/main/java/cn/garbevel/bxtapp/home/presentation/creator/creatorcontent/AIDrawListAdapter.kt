/*
 * Shows AI drawing groups in a RecyclerView, each row holding a prompt, an info line and an
 * AIDrawImageListView of the group's images, with a selection mode used for deletion. Selection is
 * stored in the data itself: each AIDrawImageData has a selected flag and each image in res_rel
 * has its own. toggleSelectAll, the row checkbox and setSelectionMode write these flags, and
 * getSelectedIds and removeSelected read them. Ids must therefore be collected before
 * removeSelected runs, because afterwards nothing selected remains. Clicks leave the adapter
 * through two optional listeners set by the overloaded setCallback.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.bxtapp.home.presentation.creator.data.AIDrawImageData
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.AIDrawImageListView

import com.android.base.adapter.recycler.BaseRecyclerAdapter
import com.android.base.adapter.recycler.BaseViewHolder
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visibleOrGone

class AIDrawListAdapter(context: Context) : BaseRecyclerAdapter(context) {

    /**
     * Backing list returned by getDataList and changed in place by setImages and removeSelected.
     */
    private val imageList = mutableListOf<AIDrawImageData>()
    /**
     * When true, rows show the checkbox area instead of the divider, and image taps are not
     * forwarded.
     */
    private var selectionMode = false
    private var allSelected = false
    private var callback: ImageClickListener? = null
    private var itemCallback: AIDrawListCallback? = null

    /**
     * Flips the shared flag and copies it to every group and every image: from false, the first
     * call selects everything and a second call clears it all.
     */
    fun toggleSelectAll() {
        allSelected = !allSelected
        imageList.forEach {
            it.selected = allSelected
            it.res_rel.forEach { image ->
                image.selected = allSelected
            }
        }
        notifyDataSetChanged()
    }

    override fun getDataList(): List<Any> {
        return imageList
    }

    override fun getItemCount() = imageList.size

    /**
     * Both the checkbox area and the checkbox itself run the same toggle, so a tap on either flips
     * the group and its images together.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        val item = imageList[position]
        viewHolder.itemView.findViewById<TextView>(R.id.tvPrompt).text = item.prompt
        val checkBox = viewHolder.itemView.findViewById<CheckBox>(R.id.delCheckbox)
        checkBox.isChecked = item.selected
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clCheckbox).visibleOrGone(selectionMode)
        viewHolder.itemView.findViewById<View>(R.id.vDivide).visibleOrGone(!selectionMode)
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clCheckbox).onClick {
            selected(
                item,
                viewHolder.itemView.findViewById(R.id.drawImageView),
                viewHolder.itemView.findViewById(R.id.delCheckbox)
            )
        }
        viewHolder.itemView.findViewById<CheckBox>(R.id.delCheckbox).onClick {
            selected(
                item,
                viewHolder.itemView.findViewById(R.id.drawImageView),
                viewHolder.itemView.findViewById(R.id.delCheckbox)
            )
        }
        viewHolder.itemView.findViewById<TextView>(R.id.tvInfo).text = "${item.image_count}张  ${item.size}"
        val imagesView = viewHolder.itemView.findViewById<AIDrawImageListView>(R.id.drawImageView)
        // Image taps reach the image callback only outside selection mode.
        imagesView.bindData(item, selectionMode, item.selected) {
            if (!selectionMode) callback?.onImageClick(item, it)
        }
        // Row taps reach the item callback in either mode, with the position captured at bind
        // time.
        viewHolder.itemView.onClick {
            itemCallback?.onItemClick(item, position)
        }
    }

    /**
     * Flips the group flag, pushes it to the image strip and syncs the checkbox directly, without
     * a notify call, so only this row's views change.
     */
    private fun selected(
        item: AIDrawImageData,
        imagesView: AIDrawImageListView,
        checkBox: CheckBox
    ) {
        item.selected = !item.selected
        imagesView.setAllSelected(item.selected, true)
        checkBox.isChecked = item.selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_ai_draw_list, parent, false)
        return BaseViewHolder(root)
    }

    fun setImages(images: List<AIDrawImageData>, isClear: Boolean) {
        if (isClear) imageList.clear()
        imageList.addAll(images)
        notifyDataSetChanged()
    }

    // A selected item is removed whole; otherwise only its selected images are removed.
    fun removeSelected() {
        val removeList = mutableListOf<AIDrawImageData>()
        for (item in imageList) {
            if (item.selected) {
                removeList.add(item)
            } else {
                val mediaRemoveList = item.res_rel.filter { it.selected }
                item.res_rel.removeAll(mediaRemoveList)
            }
        }
        imageList.removeAll(removeList)
        notifyDataSetChanged()
    }

    /**
     * A selected group adds every image id; otherwise only its individually selected images count.
     * Example: group A selected with 3 images, plus group B unselected with 1 of its 2 images
     * selected, yields 4 ids.
     */
    fun getSelectedIds(): ArrayList<String> {
        val idList = ArrayList<String>()
        for (item in imageList) {
            if (item.selected) {
                item.res_rel.forEach {
                    idList.add(it.id)
                }
            } else {
                item.res_rel.forEach {
                    if (it.selected) {
                        idList.add(it.id)
                    }
                }
            }
        }
        return idList
    }

    fun isAllSelected(): Boolean {
        return allSelected
    }

    /**
     * Overloaded by listener type: this one receives image taps and the next one receives row
     * taps.
     */
    fun setCallback(imageListener: ImageClickListener) {
        callback = imageListener
    }

    fun setCallback(itemListener: AIDrawListCallback) {
        itemCallback = itemListener
    }

    /**
     * Sets the shared select-all flag only; the groups' own flags are left as they are.
     */
    fun setSelectAll(all: Boolean) {
        allSelected = all
    }

    /**
     * Switching modes in either direction clears the select-all flag and every group flag; image
     * flags inside res_rel are not reset here.
     */
    fun setSelectionMode(isSelection: Boolean) {
        selectionMode = isSelection
        if (allSelected) allSelected = false
        imageList.forEach {
            it.selected = false
        }
        notifyDataSetChanged()
    }

    interface ImageClickListener {
        fun onImageClick(imageData: AIDrawImageData, imagePosition: Int)
    }

    interface AIDrawListCallback {
        fun onItemClick(item: AIDrawImageData, position: Int)
    }
}
