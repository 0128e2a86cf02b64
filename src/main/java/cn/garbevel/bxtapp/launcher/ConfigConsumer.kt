package cn.garbevel.bxtapp.launcher

import cn.garbevel.bxtapp.data.model.ConfigData
import app.base.data.rx.result.optional.Optional
import io.reactivex.functions.Consumer

/**
 * Passes a new ConfigData to result.orElse and hands what it returns to callback.
 */
internal class ConfigConsumer(val callback: (data: ConfigData) -> Unit) : Consumer<Optional<ConfigData>> {
    @Throws(Exception::class)
    override fun accept(result: Optional<ConfigData>) {
        //成功
        val data = result.orElse(ConfigData())
        callback.invoke(data)
    }

}
