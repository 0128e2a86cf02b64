package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/**
 * The app module's route groups, named after each path's first segment.
 */
class `ARouter$$Root$$app` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["app_main"] = `ARouter$$Group$$app_main`::class.java
        routes["app_browser"] = `ARouter$$Group$$app_browser`::class.java
    }
}
