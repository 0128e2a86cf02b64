/*
 * Wraps each received throwable in an error Resource and puts it into PageLiveDataRegistry under
 * the key given at construction.
 */
package cn.garbevel.bxtapp.launcher

import com.android.base.data.Resource
import com.app.base.livedata.base.PageLiveDataRegistry
import io.reactivex.functions.Consumer

internal class ErrorConsumer(val key: String) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        //失败
        PageLiveDataRegistry.put(Resource.error<Any>(throwable), key)
    }
}
