package com.app.base.livedata.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.base.data.Resource

/**
 * Request states per page: work done for a page (keyed by its page name) posts its Resource here,
 * and the page observes the same key.
 */
object PageLiveDataRegistry {

    private val pages = HashMap<String, MutableLiveData<Resource<*>>>()

    @Synchronized
    private fun page(key: String): MutableLiveData<Resource<*>> = pages.getOrPut(key) { MutableLiveData() }

    /**
     * Posts resource to the page's observers (from any thread).
     */
    @JvmStatic
    fun put(resource: Resource<*>, key: String) {
        page(key).postValue(resource)
    }

    @JvmStatic
    fun liveData(key: String): LiveData<Resource<*>> = page(key)
}
