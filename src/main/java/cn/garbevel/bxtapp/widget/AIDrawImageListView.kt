/*
 * Shows a horizontal strip of image thumbnails, each with a checkbox that appears only in delete
 * mode. bindData builds a fresh AIDrawAdapter and attaches it to the rvImages list with a
 * horizontal layout manager. It then sets delete mode, loads the images and applies the select-all
 * flag, in that order. The adapter stores selection on the ImageData objects themselves, so the
 * caller's list sees every toggle. Taps on a thumbnail, and unchecking a box, report the row
 * position back through the caller's lambda.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import cn.garbevel.bxtapp.home.presentation.creator.data.AIDrawImageData
import cn.garbevel.bxtapp.home.presentation.creator.data.ImageData
import cn.garbevel.bxtapp.main.R
import com.android.base.adapter.recycler.ItemViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visibleOrGone
import com.google.android.material.imageview.ShapeableImageView

class AIDrawImageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Null until bindData runs, so setAllSelected returns false before then.
     */
    private var adapter: AIDrawAdapter? = null

    init {
        inflate(context, R.layout.ai_draw_image_list_view, this)
    }

    fun setAllSelected(all: Boolean, notify: Boolean): Boolean {
        return adapter?.setAllSelected(all, notify) ?: false
    }

    fun bindData(
        listImageData: AIDrawImageData,
        showDelete: Boolean,
        selectAll: Boolean,
        positionClickListener: (position: Int) -> Unit
    ) {
        // Each call replaces the adapter, so delete mode, the select-all flag and the click
        // listener all start again from their defaults.
        adapter = AIDrawAdapter(context).apply {
            findViewById<RecyclerView>(R.id.rvImages).layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.rvImages).adapter = this
            // Runs before setImages, so on this new adapter the reset loop finds an empty list and
            // only the two flags change.
            setDeleteMode(showDelete)
            // setImages notifies; the rows are drawn at the next layout, after setAllSelected
            // below, which is why it passes notify false. With selectAll true every image is
            // marked selected; with false the images keep their own selected values.
            setImages(listImageData.res_rel)
            setAllSelected(selectAll, false)

            setOnPositionClickListener(object :
                AIDrawAdapter.OnPositionClickListener {
                override fun onPositionClick(position: Int) {
                    positionClickListener.invoke(
                        position
                    )
                }
            })
        }
    }

    class AIDrawAdapter(context: Context) :
        RecyclerAdapter(context) {
        /**
         * Holds the same ImageData objects the caller passed in, and selected is written on those
         * objects directly, not on copies.
         */
        private val imageList = ArrayList<ImageData>()
        private var deleteMode = false
        private var allSelected = false
        private var callback: OnPositionClickListener? = null

        /**
         * Appends to the current list unless clear is true, then redraws every row.
         */
        fun setImages(list: List<ImageData>, clear: Boolean = false) {
            if (clear) imageList.clear()
            imageList.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return imageList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).apply {
                val item = imageList[position]
                ImageLoader.getInstance().display(findView<ShapeableImageView>(R.id.ivImage), item.thumb_url)
                // The checked state is set on every bind, even while the box is hidden, because
                // holders are reused and would otherwise keep another row's state.
                findView<CheckBox>(R.id.delImage).isChecked = item.selected
                findView<CheckBox>(R.id.delImage).visibleOrGone(deleteMode)

                // Flips only this image's flag and leaves allSelected as it was, so after one box
                // is unchecked a later setAllSelected(true) still returns false. Unchecking also
                // reports the position; checking does not.
                findView<CheckBox>(R.id.delImage).onClick{
                    item.selected = !item.selected
                    Logger.d("item ${item.selected},all $allSelected, size=${imageList.size}")
                    it.isChecked = item.selected
                    if(!item.selected)
                        callback?.onPositionClick(position)
                }
                findView<ShapeableImageView>(R.id.ivImage).onClick {
                    callback?.onPositionClick(position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val root =
                LayoutInflater.from(context).inflate(R.layout.item_ai_draw, parent, false)

            return ItemViewHolder(root)
        }

        fun setOnPositionClickListener(callback: OnPositionClickListener) {
            this.callback = callback
        }

        /**
         * Returns false and changes nothing when the flag already equals all; otherwise it writes
         * all onto every image. With notify false the caller must trigger the redraw itself.
         */
        fun setAllSelected(all: Boolean, notify: Boolean): Boolean {
            if (allSelected == all) return false
            allSelected = all
            imageList.forEach {
                it.selected = all
                Logger.d("<<<<<<item ${it.selected} all $allSelected size=${imageList.size}")
            }
            if (notify)
                notifyDataSetChanged()
            return true
        }

        /**
         * Switching delete mode in either direction clears every image's selection and the
         * select-all flag; the return value tells whether the mode changed.
         */
        fun setDeleteMode(showDelete: Boolean): Boolean {
            if (deleteMode == showDelete) return false
            deleteMode = showDelete
            allSelected = false
            imageList.forEach {
                it.selected = false
            }
            return true
        }

        interface OnPositionClickListener {
            fun onPositionClick(position: Int)
        }
    }
}
