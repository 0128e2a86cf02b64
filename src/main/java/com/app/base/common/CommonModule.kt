package com.app.base.common

/**
 * The app-wide common module the component injects into the application (one instance).
 */
class CommonModule private constructor() {

    companion object {

        private val INSTANCE = CommonModule()

        @JvmStatic
        fun get(): CommonModule = INSTANCE
    }
}
