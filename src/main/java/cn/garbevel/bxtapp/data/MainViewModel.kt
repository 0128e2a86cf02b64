/*
 * Connects callers to MainRepository's config, logout, payment, order, token and WeChat-login
 * streams, wrapping each subscription in autoDispose. Most methods hand the outcome to a callback,
 * and logOff, pay and queryOrder run on the io scheduler and deliver on the main thread. Loading
 * the config also registers the user's serial key as a public header for later requests.
 */
package cn.garbevel.bxtapp.data

import android.util.Log
import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.data.model.LoginRequest
import cn.garbevel.bxtapp.data.model.LoginResponseData
import cn.garbevel.bxtapp.data.model.WxPayInfo
import cn.garbevel.library.net.NetLibary
import com.android.base.app.mvvm.RxViewModel
import com.app.base.AppContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainViewModel @ViewModelInject constructor(
    private val mainRepository: MainRepository
) : RxViewModel() {

    /**
     * An empty success result also yields a config with isError set, so callers check isError on
     * both paths.
     */
    fun loadCommonConfig(tag: String, resp: (ConfigData) -> Unit) {
        autoDispose(
            mainRepository.loadCommonConfig()
        ).subscribe({
            val data = it.orElse(ConfigData(isError = true))
            resp(data)
            // Send the user's serial key with every later request
            data.user?.sk?.let { sk ->
                NetLibary.getInstance().addPublicHead(mapOf("serial-k" to sk))
            }
        }, {
            // On failure resp is still called, with a config marked isError, so callers get a reply
            // on both paths.
            resp(ConfigData(isError = true))
        })
    }

    /**
     * Passes true on success and false on error, with no other detail.
     */
    fun logOff(resp: (Boolean) -> Unit) {
        mainRepository.logOff().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).run {
            autoDispose(this)
        }.subscribe({
            resp(true)
        }, {
            resp(false)
        })
    }

    /**
     * An empty result becomes a default WxPayInfo; on error resp is never called and the failure
     * is only logged under pageName.
     */
    fun pay(pageName: String, type: Int, resp: (WxPayInfo) -> Unit) {
        mainRepository.pay(type = type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).run {
            autoDispose(this)
        }.subscribe({
            val payInfo = it.orElse(WxPayInfo())
            resp(payInfo)
        }, {
            Log.e(pageName, "pay failed", it)
        })
    }

    /**
     * Any success calls resp(true); errors are only logged, so resp never receives false.
     */
    fun queryOrder(pageName: String, outTradeNo: String, resp: (Boolean) -> Unit) {
        mainRepository.queryOrder(outTradeNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .run {
                autoDispose(this)
            }.subscribe({
            resp(true)
        }, {
            Log.e(pageName, "queryOrder failed", it)
        })
    }

    /**
     * Returns early unless a user is logged in; both handlers are empty, so the outcome is
     * discarded.
     */
    fun refreshToken() {
        if (!AppContext.appDataSource().userLogined()) return
        mainRepository.refreshToken(
            AppContext.appDataSource().user().sk
        ).run {
            autoDispose(this)
        }.subscribe({
        }, {
        })
    }

    /**
     * Sends the WeChat code with fixed values 5 and "bxd_app"; errors are only logged.
     */
    fun wechatLogin(pageName: String, wxCode: String, resp: (LoginResponseData) -> Unit) {
        autoDispose(
            mainRepository.wechatLogin(
                LoginRequest(wxCode, 5, "bxd_app"), AppContext.appDataSource().user().sk
            )
        ).subscribe({
            resp(it.orElse(LoginResponseData()))
        }, {
            Log.e(pageName, "wechatLogin failed", it)
        })
    }

}
