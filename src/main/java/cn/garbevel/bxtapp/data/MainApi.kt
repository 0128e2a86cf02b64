package cn.garbevel.bxtapp.data

import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.data.model.EmptyRequest
import cn.garbevel.bxtapp.data.model.LoginRequest
import cn.garbevel.bxtapp.data.model.LoginResponseData
import cn.garbevel.bxtapp.data.model.WxPayInfo

import com.app.base.data.api.HttpResult
import com.app.base.data.api.SimpleResponse

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 主应用API接口定义
 * 包含应用核心业务相关的网络请求方法
 */
@JvmSuppressWildcards
interface MainApi {
    /**
     * 刷新用户令牌
     *
     * @param request 空请求对象
     * @param uid 用户ID头信息
     * @return 包含刷新结果的响应
     */
    @POST("account/refresh")
    fun refreshToken(
        @Body request: EmptyRequest,
        @Header("uid") uid: String
    ): Flowable<HttpResult<SimpleResponse>>

    /**
     * 微信登录
     *
     * @param request 登录请求参数
     * @param uid 用户ID头信息
     * @return 包含登录结果的响应
     */
    @POST("account/wx_login")
    fun wechatLogin(
        @Body request: LoginRequest,
        @Header("uid") uid: String
    ): Flowable<HttpResult<LoginResponseData>>

    /**
     * 注销账户
     *
     * @param params 注销参数
     * @return 包含注销结果的响应
     */
    @POST("account/log_off")
    fun logOff(@Body params: Map<String, Any>): Flowable<HttpResult<Any>>

    /**
     * 加载公共配置
     *
     * @param request 空请求对象
     * @return 包含配置信息的响应
     */
    @POST("aimoss/cfg/list")
    fun loadCommonConfig(@Body request: EmptyRequest): Flowable<HttpResult<ConfigData>>

    /**
     * 支付接口
     *
     * @param params 支付参数
     * @return 包含支付信息的响应
     */
    @POST("aimoss/order/pay")
    fun pay(@Body params: Map<String, Any>): Flowable<HttpResult<WxPayInfo>>

    /**
     * 查询订单
     *
     * @param params 查询参数
     * @return 包含查询结果的响应
     */
    @POST("aimoss/order/query")
    fun queryOrder(@Body params: Map<String, Any>): Flowable<HttpResult<String>>
}
