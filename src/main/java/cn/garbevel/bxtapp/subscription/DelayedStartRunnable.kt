package cn.garbevel.bxtapp.subscription

import cn.garbevel.bxtapp.data.model.CommentListData
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.data.model.FeatureListData
import cn.garbevel.bxtapp.data.model.PackageListData
import cn.garbevel.bxtapp.data.model.VipTopData
import cn.garbevel.bxtapp.home.presentation.creator.ConfigDataTypeToken
import com.app.base.AppContext

/**
 * Fills the page from the cached common config: the top (members' dan-mu), the packages and the
 * comments, in that order. Without a cached config the three rows are shown empty.
 */
class DelayedStartRunnable(private val activity: SubscriptionActivity) : Runnable {
    override fun run() {
        val subscription = AppContext.storageManager().stableStorage()
            .getEntity<ConfigData>("common_config", ConfigDataTypeToken().type)?.subscription
        activity.mAdapter.items = listOf(
            FeatureListData(VipTopData(subscription?.users)),
            PackageListData(subscription?.packages ?: emptyList()),
            CommentListData(subscription?.comments ?: emptyList())
        )
    }
}
