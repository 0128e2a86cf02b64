/*
 * Forwards each request to AIChatApi unchanged and passes the Flowable<HttpResult<T>> it gets back
 * through optionalExtractor, so callers receive Flowable<Optional<T>> instead of the raw wrapper.
 * Because the class is activity-scoped under Hilt, one instance is shared within each activity's
 * component.
 */
package cn.garbevel.bxtapp.aichat.data

import app.base.data.rx.result.optional.Optional
import cn.garbevel.library.net.rxjava.optionalExtractor
import com.app.base.data.api.SimpleResponse
import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.Flowable
import javax.inject.Inject

@ActivityScoped
class AIChatRepository @Inject constructor(private val chatApi: AIChatApi) {

    /**
     * 发送消息
     */
    fun sendMsg(request: AIChatSendPostRequest): Flowable<Optional<MessageData>> {
        return chatApi.sendMsg(request).optionalExtractor()
    }

    /**
     * 获取历史消息
     */
    fun loadMsg(request: AIChatLoadMsgPostRequest): Flowable<Optional<MessageData>> {
        return chatApi.loadMsg(request).optionalExtractor()
    }

    /**
     * 删除消息
     */
    fun delMsg(request: AIChatDelMsgPostRequest): Flowable<Optional<SimpleResponse>> {
        return chatApi.delMsg(request).optionalExtractor()
    }
}
