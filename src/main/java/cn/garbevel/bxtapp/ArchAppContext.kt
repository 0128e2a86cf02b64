package cn.garbevel.bxtapp

import com.app.base.AppContext
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Application. It owns the application component, which Hilt's activity and fragment
 * managers reach through generatedComponent(), and injects itself before AppContext starts.
 */
class ArchAppContext : AppContext(), GeneratedComponentManager<Any> {

    private val componentManager = ApplicationComponentManager(ComponentSupplier {
        DaggerArchAppContext_HiltComponents_ApplicationC.ApplicationComponentBuilder()
            .setApplicationContextHolder(ApplicationContextModule(this))
            .build()
    })

    /**
     * initSdks sets up the network library, the collector and the SDKs only when this is true.
     */
    override val isDebug: Boolean
        get() = true

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // The injected fields are read by AppContext.onCreate, so injection comes first.
        (generatedComponent() as ArchAppContext_HiltComponents.ApplicationC).injectArchAppContext(this)
        super.onCreate()
    }
}
