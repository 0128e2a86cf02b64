/*
 * Adds the browser route to the table ARouter uses to resolve paths. ARouter$$Root$$app registers
 * this class under "app_browser", the first segment of the path.
 */
package com.alibaba.android.arouter.routes

import cn.garbevel.sysapp.web.BrowserActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.enums.TypeKind
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * Routes of group "app_browser": the web page, its address in "url_key".
 */
class `ARouter$$Group$$app_browser` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The map declares "url_key" as a String extra; -1 and Int.MIN_VALUE fill
        // RouteMeta.build's priority and extra arguments.
        atlas["/app_browser/browser"] = RouteMeta.build(
            RouteType.ACTIVITY, BrowserActivity::class.java, "/app_browser/browser", "app_browser",
            mapOf("url_key" to TypeKind.STRING.ordinal), -1, Int.MIN_VALUE
        )
    }
}
