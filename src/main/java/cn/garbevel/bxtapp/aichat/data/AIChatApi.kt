/*
 * Retrofit endpoints that load history, delete messages and send a prompt, each returning a
 * Flowable of the wrapped HttpResult.
 */
package cn.garbevel.bxtapp.aichat.data

import com.app.base.data.api.HttpResult
import com.app.base.data.api.SimpleResponse
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface AIChatApi {

    /**
     * 获取聊天记录
     * aimoss/chat/list_msg
     */
    @POST("aimoss/chat/list_msg")
    fun loadMsg(@Body request: AIChatLoadMsgPostRequest) : Flowable<HttpResult<MessageData>>

    /**
     * 删除聊天记录
     */
    @POST("/aimoss/chat/del_msg")
    fun delMsg(@Body request: AIChatDelMsgPostRequest) : Flowable<HttpResult<SimpleResponse>>

    /**
     * 发送
     */
    @POST("aimoss/chat/send_msg")
    fun sendMsg(@Body request: AIChatSendPostRequest) : Flowable<HttpResult<MessageData>>
}
