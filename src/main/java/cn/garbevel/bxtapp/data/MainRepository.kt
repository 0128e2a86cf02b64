/*
 * Wraps every MainApi call for config, token refresh, login, account removal, payment and order
 * lookup. Each wrapper builds the request body the endpoint expects and passes the response
 * through optionalExtractor, which yields a Flowable of Optional. Bodies are either a new
 * EmptyRequest or a small map: logOff sends an empty map, pay sends vip_type and queryOrder sends
 * out_trade_no. Hilt supplies one instance per activity scope.
 */
package cn.garbevel.bxtapp.data

import app.base.data.rx.result.optional.Optional

import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.data.model.EmptyRequest
import cn.garbevel.bxtapp.data.model.LoginRequest
import cn.garbevel.bxtapp.data.model.LoginResponseData
import cn.garbevel.bxtapp.data.model.WxPayInfo
import cn.garbevel.library.net.rxjava.optionalExtractor

import com.app.base.data.api.SimpleResponse

import dagger.hilt.android.scopes.ActivityScoped

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * 主应用仓库
 * 负责配置、认证、支付等接口的调用
 */
@ActivityScoped
class MainRepository @Inject constructor(private val mainApi: MainApi) {
    
    /**
     * 加载公共配置
     *
     * @return 包含配置信息的可选响应流
     */
    fun loadCommonConfig(): Flowable<Optional<ConfigData>> {
        // A fresh EmptyRequest is built for each call, so no body object is shared between
        // requests.
        return mainApi.loadCommonConfig(EmptyRequest()).optionalExtractor()
    }

    /**
     * 刷新用户令牌
     *
     * @param uid 用户ID
     * @return 包含刷新结果的可选响应流
     */
    fun refreshToken(uid: String): Flowable<Optional<SimpleResponse>> {
        // The uid is sent as the uid header, not in the body, which stays empty.
        return mainApi.refreshToken(EmptyRequest(), uid).optionalExtractor()
    }

    /**
     * 微信登录
     *
     * @param request 登录请求参数
     * @param uid 用户ID
     * @return 包含登录结果的可选响应流
     */
    fun wechatLogin(request: LoginRequest, uid: String): Flowable<Optional<LoginResponseData>> {
        // The caller's LoginRequest becomes the body unchanged here, and uid is again sent as a
        // header.
        return mainApi.wechatLogin(request, uid).optionalExtractor()
    }

    /**
     * 注销账户
     *
     * @return 包含注销结果的可选响应流
     */
    fun logOff(): Flowable<Optional<Any>> = mainApi.logOff(mapOf()).optionalExtractor()

    /**
     * 调用支付接口
     *
     * @param type 会员类型
     * @return 包含支付信息的可选响应流
     */
    fun pay(type: Int): Flowable<Optional<WxPayInfo>> = mainApi.pay(mapOf("vip_type" to type)).optionalExtractor()

    /**
     * 查询订单
     *
     * @param outTradeNo 外部交易号
     * @return 包含查询结果的可选响应流
     */
    fun queryOrder(outTradeNo: String): Flowable<Optional<String>> = mapOf("out_trade_no" to outTradeNo)
        .let { mainApi.queryOrder(it).optionalExtractor() }
}
