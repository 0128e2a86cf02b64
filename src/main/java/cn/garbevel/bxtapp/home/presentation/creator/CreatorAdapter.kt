/*
 * Shows creation entries in a three-column RecyclerView grid, sizing each image to one column's
 * share of the screen width. setCreations replaces the whole backing list and redraws it.
 * onBindViewHolder then reads entries by position, loads the thumbnail and texts, and wires the
 * button click to the listener registered through setOnItemClickListener. That listener is
 * late-initialized, so it has to be set before a bound button is clicked.
 */
package cn.garbevel.bxtapp.home.presentation.creator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.data.model.CreationData
import cn.garbevel.bxtapp.main.R
import com.android.base.adapter.recycler.BaseRecyclerAdapter
import com.android.base.adapter.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.onClick
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.android.synthetic.main.creator_item.*

class CreatorAdapter(context: Context) : BaseRecyclerAdapter(context) {

    private val spanCount = 3
    private val itemSpacing = AppHelpers.dpToPx(12)
    private val horizontalMargin = AppHelpers.dpToPx(12)
    // Width left for one column after both side margins and the two gaps between three columns; if
    // 12 dp converts to 36 px on a 1080 px screen, (1080 - 72 - 72) / 3 = 312 px, with integer
    // division dropping any remainder.
    private val itemWidth = (ScreenUtils.getScreenWidth() - horizontalMargin * 2 - itemSpacing * (spanCount - 1)) / spanCount
    private val creations = mutableListOf<CreationData>()

    override fun getItemCount(): Int {
        return creations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContainerViewHolder
        val item = creations[position]
        // The width is set on every bind so the image fills exactly one computed column whatever
        // size the layout declares.
        viewHolder.ivCreator.layoutParams.width = itemWidth
        // The image, click handler and texts are set only when the entry has data.
        item.data?.let {
            ImageLoader.getInstance().display(viewHolder.ivCreator, it.thumb_url)

            viewHolder.clBtn.onClick {
                // The position is the one captured at bind time; setCreations redraws the list, so
                // the captured values are refreshed.
                onItemClickListener.onItemClick(position, item)
            }
            viewHolder.tvTitle.text = it.title
            viewHolder.tvTitleDesc.text = it.desc
            viewHolder.tvNum.text = it.btn_title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.creator_item, parent, false)
        return CreatorViewHolder(root)
    }

    // Copies the entries instead of keeping the caller's list, so later changes to that list do
    // not reach the adapter without another call.
    fun setCreations(list: List<CreationData>) {
        this.creations.clear()
        this.creations.addAll(list)
        notifyDataSetChanged()
    }

    private lateinit var onItemClickListener: OnItemClickListener
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, creationData: CreationData)
    }

    class CreatorViewHolder(containerView: View) : ContainerViewHolder(containerView)
}
