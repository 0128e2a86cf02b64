/*
 * Shows a PackageListData as one item that holds a horizontal RecyclerView of packages.
 * onBindViewHolder swaps the package list of the shared ItemAdapter and refreshes it. A tap stores
 * the picked position, redraws every row, and reports the package to the listener that is set
 * until release clears it.
 */
package cn.garbevel.bxtapp.subscription

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.data.model.PackageInfo
import cn.garbevel.bxtapp.data.model.PackageListData
import cn.garbevel.bxtapp.main.R
import com.android.base.adapter.multitype.BaseItemBinder
import com.android.base.adapter.multitype.BaseViewHolder
import com.android.base.adapter.recycler.ItemViewHolder
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import kotlin.jvm.internal.Ref

/**
 * The packages row: a horizontal list where one package can be picked. Nothing is picked at first;
 * a pick is marked and reported to the listener set with setOnPackageSelectedListener.
 */
class VipPackageBinder(private val activity: Activity) : BaseItemBinder() {

    fun interface OnPackageSelectedListener {
        fun onPackageSelected(packageInfo: PackageInfo)
    }

    fun interface PackageClickListener {
        fun onPackageClick(position: Int, item: PackageInfo)
    }

    private var onPackageSelectedListener: OnPackageSelectedListener? = null
    /**
     * One adapter instance serves every list this binder inflates, so the packages and the
     * selected position belong to the binder, not to a row.
     */
    private val itemAdapter = ItemAdapter()

    fun setOnPackageSelectedListener(listener: OnPackageSelectedListener) {
        onPackageSelectedListener = listener
    }

    /**
     * Drops the listener, which holds the page.
     */
    fun release() {
        onPackageSelectedListener = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val list = inflater.inflate(R.layout.item_vip_package, parent, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = itemAdapter
        return BaseViewHolder(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        item as PackageListData
        itemAdapter.packages = item.packageInfo
        itemAdapter.notifyDataSetChanged()
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        internal var packages: List<PackageInfo> = emptyList()
        /**
         * -1 matches no position, so every row binds unselected until the first tap.
         */
        private var selectedPosition = -1

        /**
         * Stores the pick and then redraws all rows, because the row picked before must lose its
         * marking while the new one gains it. The listener, if any, gets the package last.
         */
        val packageClickListener = PackageClickListener { position, item ->
            selectedPosition = position
            notifyDataSetChanged()
            onPackageSelectedListener?.onPackageSelected(item)
        }

        override fun getItemCount() = packages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_vip_package_info, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = packages[position]
            // The background and all three text colours follow this one flag. Selected rows get
            // the bordered background; others get the plain background with a white title and
            // price.
            val selected = position == selectedPosition
            // The chosen values are kept in IntRefs so the same holders can be handed to
            // PackageClickAction below.
            val bgResource = Ref.IntRef()
            val oneDayColor = Ref.IntRef()
            val typeColor = Ref.IntRef()
            val priceColor = Ref.IntRef()
            bgResource.element =
                if (selected) R.drawable.bg_package_border_radius_15 else R.drawable.bg_package_radius_15
            oneDayColor.element = if (selected) Color.parseColor("#E64A19") else Color.parseColor("#999999")
            typeColor.element = if (selected) Color.parseColor("#272A3E") else Color.WHITE
            priceColor.element = if (selected) Color.parseColor("#E64A19") else Color.WHITE

            holder.itemView.setBackgroundResource(bgResource.element)
            holder.findView<TextView>(R.id.tvType).apply {
                text = item.title
                setTextColor(typeColor.element)
            }
            holder.findView<TextView>(R.id.tvPrice).apply {
                text = "¥${item.price}"
                setTextColor(priceColor.element)
            }
            holder.findView<TextView>(R.id.tvMarketPrice).apply {
                text = "¥${item.market_price}"
                // The strike-through flag is OR-ed into the paint's existing flags, so other flags
                // stay and rebinding a recycled row changes nothing more.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            holder.findView<TextView>(R.id.tvOneDay).apply {
                text = item.desc
                setTextColor(oneDayColor.element)
            }
            val hot = item.hot
            // A package without hot info has its badge hidden. The else branch shows the badge
            // again, which a recycled row needs if it was hidden for another package.
            if (hot == null) {
                HideVipTypeAction(holder).invoke()
            } else {
                holder.findView<ConstraintLayout>(R.id.clVipType).visible()
                holder.findView<TextView>(R.id.tvVipType).text = hot.title
            }
            // A fresh click handler is set on every bind with this row's position and package, so
            // a recycled view never reports the package it showed before.
            holder.itemView.onClick(
                PackageClickAction(this, item, bgResource, oneDayColor, typeColor, priceColor, position)
            )
        }
    }
}
