package cn.garbevel.library.net.rxjava

import app.base.data.rx.result.optional.Optional
import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.exception.ApiErrorException
import com.app.base.data.api.HttpResult
import io.reactivex.Flowable

/**
 * Unwraps each HttpResult to an Optional of its data. A non-zero code becomes an
 * ApiErrorException: the API handler sees it first, then the stream fails with it.
 */
fun <T : Any> Flowable<out HttpResult<out T?>>.optionalExtractor(): Flowable<Optional<T>> {
    @Suppress("UNCHECKED_CAST")
    return (this as Flowable<HttpResult<T?>>).map { result ->
        if (result.code != 0) {
            val exception = ApiErrorException(result.code, result.msg)
            NetLibary.getInstance().apiHandler?.onApiError(exception)
            throw exception
        }
        Optional.ofNullable(result.data)
    }
}
