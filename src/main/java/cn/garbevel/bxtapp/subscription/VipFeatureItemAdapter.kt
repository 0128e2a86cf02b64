/*
 * Binds a FeatureListData into a single item whose view is a SubscriptionTopView. All drawing of
 * the VIP state is left to that view's bindVipTopData.
 */
package cn.garbevel.bxtapp.subscription

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.data.model.FeatureListData
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.SubscriptionTopView
import com.android.base.adapter.multitype.BaseItemBinder
import com.android.base.adapter.multitype.BaseViewHolder

/**
 * The page's top row: the user's VIP state and the members' dan-mu.
 */
class VipFeatureItemAdapter(private val activity: Activity) : BaseItemBinder() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflated root must be a SubscriptionTopView, because onBindViewHolder casts
        // holder.itemView to it and would throw otherwise.
        return BaseViewHolder(inflater.inflate(R.layout.item_vip_feature, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        item as FeatureListData
        (holder.itemView as SubscriptionTopView).bindVipTopData(item.vipTopData)
    }
}
