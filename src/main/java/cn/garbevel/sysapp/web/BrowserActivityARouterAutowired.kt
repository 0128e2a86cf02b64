/*
 * Copies the launching intent's "url_key" extra into BrowserActivity.url. ARouter's inject, called
 * at the start of BaseActivity.onCreate, runs this copy.
 */
package cn.garbevel.sysapp.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BrowserActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a BrowserActivity makes this cast throw ClassCastException.
        val substitute = target as BrowserActivity
        // Without the extra, the field keeps its current value.
        substitute.url = substitute.intent.getStringExtra("url_key") ?: substitute.url
    }
}
