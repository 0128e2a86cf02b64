/*
 * Hides the login screen's loading dialog whenever a value arrives, then casts the value to
 * Resource and passes it to Util.handleResource.
 */
package cn.garbevel.bxtapp.login

import androidx.lifecycle.Observer
import cn.garbevel.bxtapp.home.presentation.creator.Util
import com.android.base.data.Resource

class ResourceObserver<T>(private val activity: WechatLoginActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val resource = t as Resource<*>
        activity.hideLoading()
        Util.handleResource(resource)
    }
}
