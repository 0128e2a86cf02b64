package com.app.base.router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Starts ARouter. ARouter finds route tables by scanning the APK's dex files (or through the
 * arouter-register plugin, which names the tables at build time); neither is available everywhere
 * (not on a JVM test host), so the route roots below are registered by name, group by group,
 * through ARouter's dynamic registration, before ARouter.init: its own group ("arouter", the
 * autowired and interceptor services that init looks up) must be known by then.
 */
object RouterManager {

    private val ROUTE_ROOTS = arrayOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app"
    )

    @JvmStatic
    fun init(application: Application) {
        ROUTE_ROOTS.forEach { registerRoot(it) }
        ARouter.init(application)
    }

    private fun registerRoot(className: String) {
        val groups = HashMap<String, Class<out IRouteGroup>>()
        (Class.forName(className).getConstructor().newInstance() as IRouteRoot).loadInto(groups)
        groups.forEach { (name, group) ->
            LogisticsCenter.addRouteGroupDynamic(name, group.getConstructor().newInstance())
        }
    }
}
