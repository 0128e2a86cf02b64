package cn.garbevel.bxtapp.launcher

import cn.garbevel.bxtapp.data.model.ConfigData
import io.reactivex.functions.Consumer

/**
 * Passes a new ConfigData to result.f and hands what it returns to callback.
 */
internal class ConfigConsumer(val callback: (data: ConfigData) -> Unit) : Consumer<c.d.a.a.a.a.a<ConfigData>> {
    @Throws(Exception::class)
    override fun accept(result: c.d.a.a.a.a.a<ConfigData>) {
        //成功
        val data = result.f(ConfigData())
        callback.invoke(data)
    }

}
