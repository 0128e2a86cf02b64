package com.app.base.router

import com.alibaba.android.arouter.facade.Postcard

/**
 * Opens pages by their route path.
 */
interface AppRouter {

    fun build(path: String): Postcard
}
