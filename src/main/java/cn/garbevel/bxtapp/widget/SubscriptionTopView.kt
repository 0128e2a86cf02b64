/*
 * Shows a subscription header with the current user's avatar, name and VIP status above a looping
 * banner of subscription messages. bindVipTopData refreshes the user info, stores the users list
 * and starts showDanMu. showDanMu adds one DanMuView, slides the container across the screen and
 * posts the next item 8 seconds later. currentIndex and minutesLeft persist between calls, so a
 * later bind starts at the stored index. Exceptions thrown while binding are logged.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.data.model.DanMuData
import cn.garbevel.bxtapp.data.model.VipTopData
import cn.garbevel.bxtapp.main.R
import com.android.base.imageloader.ImageLoader
import com.app.base.AppContext
import com.app.base.utils.DateUtils
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber
import java.util.Date

class SubscriptionTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Stays null until bindVipTopData receives a non-null users list.
     */
    private var danMuList: List<DanMuData>? = null
    private var currentIndex = 0

    /**
     * The number in each message counts down by one per item, from 30 through 0, and then wraps
     * back to 30.
     */
    private var minutesLeft = 30

    init {
        View.inflate(context, R.layout.subscription_top_view, this)
    }

    /**
     * Shows one item, then reschedules itself on danMuView. Once started, it loops through the list
     * without end, wrapping to index 0.
     */
    private fun showDanMu(index: Int, danMuView: AutoScrollDanMuView) {

        danMuList?.get(index)?.let {
            // Rewrites the item's vip danMu text each time the item is shown, using the current
            // minutesLeft.
            it.vip?.danMu = "于${minutesLeft}分钟前开通${it.vip?.desc}"
            val view = DanMuView(danMuView.context)
            view.setData(it)
            danMuView.findViewById<LinearLayout>(R.id.container).addView(view)
            val screenWidth = danMuView.resources.displayMetrics.widthPixels
            // The slide starts at twice the text width to the right and ends one screen width to
            // the left; for example, 200 px text on a 1080 px screen moves from 400 to -1080.
            val start: Float = view.getTextWidth().toFloat() * 2
            val end: Float = -screenWidth.toFloat()
            val translateAnimation = TranslateAnimation(
                start, end,
                0f,
                0f
            )
            translateAnimation.duration = 7000
            translateAnimation.interpolator = LinearInterpolator()

            danMuView.findViewById<LinearLayout>(R.id.container).startAnimation(translateAnimation)
            translateAnimation.setAnimationListener(AutoScrollAnimationListener(danMuView))
            val runnable = Runnable {
                currentIndex += 1

                minutesLeft -= 1
                if (minutesLeft<0){
                    minutesLeft = 30
                }

                if (currentIndex >= danMuList!!.size) {
                    currentIndex = 0
                }
                showDanMu(currentIndex, danMuView)
            }
            // The 8 s delay is one second longer than the 7 s animation, so each slide ends before
            // the next item is added.
            danMuView.postDelayed(runnable,8000)
        }
    }

    fun bindVipTopData(item: VipTopData) {
        try {
            updateUserInfo()
            item.users?.let {
                danMuList = it
                val view = findViewById<AutoScrollDanMuView>(R.id.danMuView)
                danMuList?.let {
                    // If the stored index is past the end of the new list, the banner is not
                    // started.
                    if (currentIndex > it.size - 1) {
                        return@let
                    }
                    showDanMu(currentIndex, view)
                }
            }
        } catch (e: Exception) {
            Timber.e("error: $e")
        }
    }

    fun updateUserInfo() {
        val user = AppContext.appDataSource().user()
        if (user != null) {
            if (user.hurl.isNotEmpty()) ImageLoader.getInstance()
                .display(findViewById<CircleImageView>(R.id.ivAvatar),
                    user.hurl
                )
            findViewById<TextView>(R.id.tvUserName).text = user.nick
            try {
                // A ty of 26 picks the first label whatever the expiry. Otherwise the label
                // depends on whether expired_time, in milliseconds, is before now, and an
                // unexpired time is shown as yyyy-MM-dd.
                AppHelpers.ifNotNull(user.vip) {
                    findViewById<TextView>(R.id.tvVipInfo).text =
                        if (ty == 26) " 终身VIP会员"
                        else if (expired_time < System.currentTimeMillis()) " 您暂时还不是会员"
                        else StringBuilder(" VIP会员 ").append(
                            (DateUtils.format(
                                Date(expired_time),
                                "yyyy-MM-dd"
                            ))
                        ).append("到期").toString()
                }
            } catch (e: Exception) {
                Timber.e("error: $e")
            }
        }
    }
}
