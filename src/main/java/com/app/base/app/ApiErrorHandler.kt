package com.app.base.app

import cn.garbevel.library.net.ApiHandler
import cn.garbevel.library.net.exception.ApiErrorException
import com.app.base.AppContext

/**
 * Sees every API error before the screen does. Code 2011 (a member-only use) is handled here by
 * opening the subscription page, which is why the screens show nothing for it; the screens handle
 * every other code themselves.
 */
class ApiErrorHandler : ApiHandler {

    override fun onApiError(exception: ApiErrorException) {
        if (exception.code == CODE_MEMBER_ONLY) {
            AppContext.appRouter().build("/app_main/subscribe").navigation()
        }
    }

    private companion object {
        const val CODE_MEMBER_ONLY = 2011
    }
}
