package com.app.base.data

import android.app.Application
import com.app.base.data.app.AppDataSource
import com.app.base.debug.EnvironmentRegistry

/**
 * The data layer's view of the app: the application, the chosen environments (the API host among
 * them) and the user's data source once it is ready.
 */
class DataContext private constructor(val application: Application) {

    /**
     * Null until the app has built its data source.
     */
    var appDataSource: AppDataSource? = null
        private set

    fun onAppDataSourcePrepared(appDataSource: AppDataSource) {
        this.appDataSource = appDataSource
    }

    companion object {

        private const val CATEGORY_API = "接口环境"

        private lateinit var instance: DataContext

        @JvmStatic
        fun init(application: Application) {
            instance = DataContext(application)
        }

        @JvmStatic
        fun getInstance(): DataContext = instance

        /**
         * Opens the storage that keeps the environment chosen per category.
         */
        @JvmStatic
        fun initEnvironment() {
            EnvironmentRegistry.init(instance.application)
        }

        /**
         * The API host of the chosen "接口环境", read from the storage on every call.
         */
        @JvmStatic
        fun baseApiUrl(): String = EnvironmentRegistry.getSelected(CATEGORY_API).getValue()
    }
}
