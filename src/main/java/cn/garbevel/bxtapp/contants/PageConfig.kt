/*
 * Holds string keys naming the subscription, login and AI drawing pages as compile-time constants.
 */
package cn.garbevel.bxtapp.contants

class PageConfig {
    companion object {
        /**
         * 订阅页
         */
        const val PAGE_SUBSCRIPTION = "page_subscription"

        /**
         * 登录页
         */
        const val PAGE_LOGIN = "page_login"

        /**
         * AI 作画
         */
        const val PAGE_AI_DRAW = "page_ai_draw"
    }
}
