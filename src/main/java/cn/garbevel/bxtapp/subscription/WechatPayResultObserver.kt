package cn.garbevel.bxtapp.subscription

import androidx.lifecycle.Observer
import com.android.sdk.social.common.SocialResult

/**
 * A pay answer that says paid is checked with the server's order query for outTradeNo; only a
 * query that succeeds shows the success message. An unpaid answer does nothing.
 */
class WechatPayResultObserver<T>(
    private val activity: SubscriptionActivity,
    private val outTradeNo: String
) : Observer<T> {
    override fun onChanged(t: T) {
        val result = t as SocialResult<*>? ?: return
        if (result.isSuccess) {
            activity.viewModel.queryOrder(activity.pageName, outTradeNo, PaySuccessToast)
        }
    }
}
