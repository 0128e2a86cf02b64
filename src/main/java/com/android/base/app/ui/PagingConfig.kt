package com.android.base.app.ui

/**
 * App-wide paging defaults: the number of the first page and the page size.
 */
object PagingConfig {

    private var pageStart = 0
    private var pageSize = 20

    @JvmStatic
    fun setPageStart(start: Int) {
        pageStart = start
    }

    @JvmStatic
    fun setPageSize(size: Int) {
        pageSize = size
    }
}
