/*
 * A titled three-column grid of size options where exactly one is selected. setData builds a fresh
 * adapter, fills it and attaches it, so the selection starts again at the first entry. The
 * selected text is read through selectedSize. Taps go to the adapter, which rebinds only the old
 * and the new selected cells.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.bxtapp.aichat.setup
import cn.garbevel.bxtapp.main.R

import com.android.base.adapter.recycler.BaseRecyclerAdapter
import com.android.base.adapter.recycler.BaseViewHolder
import com.android.base.adapter.recycler.ContainerViewHolder
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visibleOrGone

import kotlinx.android.synthetic.main.image_size_view.view.*
import kotlinx.android.synthetic.main.item_image_size.*

class ImageSizeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    init {
        View.inflate(context, R.layout.image_size_view, this)
    }

    // Exists only after setData, so reading selectedSize before then throws.
    private lateinit var itemAdapter: ItemAdapter

    val selectedSize: String
        get() = itemAdapter.selectedSize

    fun setData(title: String, sizes: List<String>) {
        // An empty title falls back to the default heading.
        tvTitle.text = if (title.isEmpty()) "图片尺寸" else title
        itemAdapter = ItemAdapter(context)
        rvImages.run {
            layoutManager = GridLayoutManager(context, 3)
            rvImages.adapter = itemAdapter
        }
        itemAdapter.setSizes(sizes)
        rvImages.setup()
    }

    class ItemAdapter(context: Context) : BaseRecyclerAdapter(context) {

        private val sizes = mutableListOf<String>()
        /**
         * Index into sizes; starts at 0, so the first size is chosen until the user taps another.
         */
        private var selectedIndex = 0

        override fun getItemCount() = sizes.size

        /**
         * Needs a non-empty size list, since it indexes sizes directly.
         */
        val selectedSize: String
            get() = sizes[selectedIndex]

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as ItemViewHolder).apply {
                val size = sizes[position]
                val selected = selectedIndex == position
                tvSize.setBackgroundResource(if (selected) R.drawable.bg_text_item_s else R.drawable.bg_text_item_n)
                ivSelected.visibleOrGone(selected)
                tvSize.text = size
                // The click handler keeps the selected flag from bind time; setSelectedIndex
                // rebinds both the old and the new cell, so their handlers are rebuilt with the
                // new state.
                tvSize.onClick {
                    if (!selected) setSelectedIndex(position)
                }
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_image_size, parent, false)
            return ItemViewHolder(itemView)
        }

        class ItemViewHolder(containerView: View) : ContainerViewHolder(containerView)


        /**
         * Replaces the whole list and redraws all cells; selectedIndex is kept as it is.
         */
        fun setSizes(list: List<String>) {
            sizes.clear()
            sizes.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * With 0 selected, tapping 4 sets the index to 4 and rebinds cells 0 and 4 only; tapping
         * the current cell changes nothing.
         */
        fun setSelectedIndex(position: Int) {
            if (selectedIndex == position) return
            val oldPosition = selectedIndex
            selectedIndex = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }

    }
}
