/*
 * Shows the stored user's avatar, id, nickname and WeChat binding state, read from the app data
 * source. It redraws them whenever a User is posted on the receive_user_info_update channel, as
 * WechatAuthObserver does after a login. Tapping the binding label opens login only when the user
 * has no positive mid.
 */
package cn.garbevel.bxtapp.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.bus.LiveBusHolder
import cn.garbevel.bxtapp.main.R
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.onClick
import com.app.base.AppContext
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UserInfoFragment : Hilt_UserInfoFragment(){

    @Inject
    lateinit var mMainNavigator: MainNavigator

    override val layoutParam: Any? get() = R.layout.fragment_user_info

    private fun observeUserUpdates() {
        // The posted User is ignored, because setUpView reads the data source again.
        LiveBusHolder.INSTANCE.channel<User>("receive_user_info_update").observe(this) {
            setUpView()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        observeUserUpdates()

        requireView().findViewById<AppNavigationBar>(R.id.userInfoNavBar).apply {
            statusMode(true)
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            setOnLeftClickListener(UserInfoBackClickListener(this@UserInfoFragment))
        }
        setUpView()
    }

    private fun setUpView() {
        // Nothing is updated when no user is stored.
        AppContext.appDataSource().user()?.let { user ->
            if (user.hurl.isNotEmpty()) {
                ImageLoader.getInstance()
                    .display(requireView().findViewById<ShapeableImageView>(R.id.ivUserAvatar), user.hurl)
            }
            requireView().findViewById<TextView>(R.id.tvUserId).text =
                if (user.mid <= 0) "" else user.mid.toString()
            requireView().findViewById<TextView>(R.id.tvUserName).text =
                if (user.nick.isEmpty()) "游客" else user.nick
            // The click listener keeps the isBind value taken when setUpView ran.
            val isBind = user.mid > 0
            requireView().findViewById<TextView>(R.id.tvWeChat).apply {
                text = if (user.mid <= 0) "点击绑定" else "已绑定"
                onClick {
                    if (!isBind) {
                        mMainNavigator.openLogin()
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }
}
