/*
 * Shows a series of guide pages before the main screen. It loads the stored "common_config" entity
 * and collects its startGuide entries. If there are none, it falls back to three bundled
 * drawables. It shows the first item and gives GuideClickListener a counter lambda that advances
 * through the list.
 */
package cn.garbevel.module_creator.activity

import android.os.Bundle
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.widget.GuideView
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.base.AppContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/app_main/guide")
class GuideActivity: Hilt_GuideActivity() {
    @Inject
    lateinit var mMainNavigator: MainNavigator
    private val guideItems: MutableList<Any>? = ArrayList()

    override fun getLayoutId(): Any = R.layout.activity_guide

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        val configData = AppContext.storageManager().run {
            stableStorage().run {
                getEntity<ConfigData>("common_config", ConfigDataTypeToken().type)
            }
        }
        // A missing config or startGuide list adds nothing, which leads to the drawable fallback.
        configData?.startGuide?.forEach {
            guideItems?.add(it)
        }
        if(guideItems?.isEmpty() == true){
            guideItems?.add(R.drawable.tips1)
            guideItems?.add(R.drawable.tips2)
            guideItems?.add(R.drawable.tips3)
        }
        guideItems?.let {
            if(it.isEmpty()) return@let
            // The lambda captures this local and post-increments it. The first click gets 0 and
            // leaves index at 1, the next gets 1, and so on.
            var index = 0
            findViewById<GuideView>(R.id.guideView).setData(it[index], GuideClickListener(it, this) { index++ })
        }
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
