/*
 * Copies the "ai_chat_data_from_ty" int extra into AIChatActivity.dataFromTy and passes the
 * field's current value as the default, so the field keeps 2000 when the extra is missing.
 */
package cn.garbevel.bxtapp.aichat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AIChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AIChatActivity
        substitute.dataFromTy = substitute.intent.getIntExtra("ai_chat_data_from_ty", substitute.dataFromTy)
    }
}
