/*
 * Maps each "/app_main/..." path to the activity ARouter starts for it, and ARouter$$Root$$app
 * registers this group under "app_main". Routes with no autowired extras pass null as the
 * parameter map. The other routes give each extra name with the ordinal of its TypeKind, so
 * ARouter knows how to carry that value.
 */
package com.alibaba.android.arouter.routes

import cn.garbevel.bxtapp.aichat.AIChatActivity
import cn.garbevel.bxtapp.home.HomeActivity
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.CreateArticleActivity
import cn.garbevel.bxtapp.login.WechatLoginActivity
import cn.garbevel.bxtapp.subscription.SubscriptionActivity
import cn.garbevel.module_creator.activity.GuideActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.enums.TypeKind
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * Routes of group "app_main": each path's activity and the types of its @Autowired extras.
 */
class `ARouter$$Group$$app_main` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The map key repeats the path argument, and the group argument repeats its first segment,
        // which is how the root table finds this group.
        atlas["/app_main/home"] = RouteMeta.build(RouteType.ACTIVITY, HomeActivity::class.java, "/app_main/home", "app_main", null, -1, Int.MIN_VALUE)
        atlas["/app_main/guide"] = RouteMeta.build(RouteType.ACTIVITY, GuideActivity::class.java, "/app_main/guide", "app_main", null, -1, Int.MIN_VALUE)
        atlas["/app_main/login"] = RouteMeta.build(RouteType.ACTIVITY, WechatLoginActivity::class.java, "/app_main/login", "app_main", null, -1, Int.MIN_VALUE)
        // Map keys are extra names, as "url_key" is for BrowserActivity's @Autowired field.
        atlas["/app_main/ai_chat"] = RouteMeta.build(
            RouteType.ACTIVITY, AIChatActivity::class.java, "/app_main/ai_chat", "app_main",
            mapOf("ai_chat_data_from_ty" to TypeKind.INT.ordinal), -1, Int.MIN_VALUE
        )
        // A deeper path still belongs to the group named by its first segment; the caller passes a
        // Parcelable under "creator_config_key".
        atlas["/app_main/creator/my_article"] = RouteMeta.build(
            RouteType.ACTIVITY, CreateArticleActivity::class.java, "/app_main/creator/my_article", "app_main",
            mapOf("creator_config_key" to TypeKind.PARCELABLE.ordinal), -1, Int.MIN_VALUE
        )
        atlas["/app_main/subscribe"] = RouteMeta.build(
            RouteType.ACTIVITY, SubscriptionActivity::class.java, "/app_main/subscribe", "app_main",
            mapOf("subscribe_first_start" to TypeKind.BOOLEAN.ordinal), -1, Int.MIN_VALUE
        )
    }
}
