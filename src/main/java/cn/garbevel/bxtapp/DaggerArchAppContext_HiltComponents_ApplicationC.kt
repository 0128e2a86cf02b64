/*
 * Builds and wires the app's dependency graph in three nested levels: an application component
 * holding process-wide singletons, a retained component that only hands out activity builders, and
 * activity and fragment components that inject screens. Singletons live in @Volatile slots that
 * start as a MemoizedSentinel and are filled once under a lock on that sentinel. Provider fields
 * hold index-based SwitchingProvider objects, so a dependency is built only when something calls
 * get(). Control flows downward: ApplicationComponentBuilder.build creates the application
 * component, retainedComponentBuilder and newActivityComponentBuilder create the lower levels, and
 * each inject method reaches back into an enclosing component for shared objects. ViewModels are
 * supplied through a map from class name to an assisted-factory provider, and that map is rebuilt
 * on every getViewModelFactories call.
 */
package cn.garbevel.bxtapp

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.garbevel.bxtapp.aichat.AIChatActivity
import dagger.internal.Preconditions
import cn.garbevel.bxtapp.aichat.data.AIChatApi
import cn.garbevel.bxtapp.aichat.data.AIChatRepository
import cn.garbevel.bxtapp.aichat.presentation.AIChatAdapter
import cn.garbevel.bxtapp.aichat.presentation.AIChatFragment
import cn.garbevel.bxtapp.aichat.presentation.AIChatViewModel_AssistedFactory
import cn.garbevel.bxtapp.aichat.presentation.AIChatViewModel_AssistedFactory_Factory
import cn.garbevel.bxtapp.data.MainApi
import cn.garbevel.bxtapp.data.MainRepository
import cn.garbevel.bxtapp.data.MainViewModel_AssistedFactory
import cn.garbevel.bxtapp.data.MainViewModel_AssistedFactory_Factory
import cn.garbevel.bxtapp.home.HomeActivity
import cn.garbevel.bxtapp.home.presentation.assistant.AssistantFragment
import cn.garbevel.bxtapp.home.presentation.assistant.AssistantItemBinder
import cn.garbevel.bxtapp.home.presentation.assistant.AssistantTopBinder
import cn.garbevel.bxtapp.home.presentation.bxt.BxtFragment
import cn.garbevel.bxtapp.home.presentation.creator.CreatorFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawListFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.ArticleListFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.CreateArticleActivity
import cn.garbevel.bxtapp.home.presentation.creator.data.AICreatorAPi
import cn.garbevel.bxtapp.home.presentation.creator.data.AICreatorRepository
import cn.garbevel.bxtapp.home.presentation.creator.data.AICreatorViewModel_AssistedFactory
import cn.garbevel.bxtapp.home.presentation.creator.data.AICreatorViewModel_AssistedFactory_Factory
import cn.garbevel.bxtapp.launcher.LauncherActivity
import cn.garbevel.bxtapp.launcher.LauncherViewModel_AssistedFactory_Factory
import cn.garbevel.bxtapp.launcher.LauncherViewModel_AssistedFactory
import cn.garbevel.bxtapp.login.WechatLoginActivity
import cn.garbevel.bxtapp.setting.AboutUsFragment
import cn.garbevel.bxtapp.setting.SettingsFragment
import cn.garbevel.bxtapp.setting.UserInfoFragment
import cn.garbevel.bxtapp.setting.customerservice.CustomerServiceFragment
import cn.garbevel.bxtapp.setting.customerservice.CustomerServiceFragmentHelper
import cn.garbevel.bxtapp.setting.customerservice.CustomerServiceViewModel_AssistedFactory_Factory
import cn.garbevel.bxtapp.setting.customerservice.CustomerServiceViewModel_AssistedFactory
import cn.garbevel.bxtapp.setting.customerservice.data.CustomerServiceApi
import cn.garbevel.bxtapp.setting.customerservice.data.CustomerServiceRepository
import cn.garbevel.bxtapp.subscription.SubscriptionActivity
import cn.garbevel.bxtapp.subscription.VipPackageBinder
import cn.garbevel.bxtapp.subscription.VipFeatureItemAdapter
import cn.garbevel.bxtapp.subscription.VipCommentBinder
import cn.garbevel.bxtapp.subscription.SubscriptionViewModel_AssistedFactory_Factory
import cn.garbevel.bxtapp.subscription.SubscriptionViewModel_AssistedFactory
import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.module_creator.activity.GuideActivity
import cn.garbevel.sysapp.gallery.GalleryActivity

import com.android.base.concurrent.ConcurrentProviders
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.app.base.app.AppErrorHandler
import com.app.base.app.AppPrefs
import com.app.base.common.CommonModule
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.di.AppModule
import com.app.base.di.ServiceModule
import com.app.base.router.AppRouter
import com.app.base.router.AppRouterImpl

import cn.garbevel.bxtapp.ActivityComponent
import cn.garbevel.bxtapp.ActivityRetainedComponent
import cn.garbevel.bxtapp.FragmentComponent
import cn.garbevel.bxtapp.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import cn.garbevel.bxtapp.FragmentComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.MemoizedSentinel

import java.util.Collections
import java.util.Objects

import javax.inject.Provider

/**
 * Application-level component whose applicationContextHolder supplies the application Context and
 * Application used below. Its nested classes are inner, so the activity and fragment levels call
 * its private getters directly. That is how every lower level shares these singletons.
 */
class DaggerArchAppContext_HiltComponents_ApplicationC internal constructor(
    private val serviceModule: ServiceModule,
    private val applicationContextHolder: ApplicationContextModule,
    private val appModule: AppModule
) : ArchAppContext_HiltComponents.ApplicationC() {

    /**
     * The six Provider fields start null and are filled with a SwitchingProvider on first request.
     * The fill is not locked, so two threads may each create one, but both delegate to the same
     * memoized getter and therefore yield the same singleton.
     */
    @Volatile
    private var retrofitHelpProvider: Provider<RetrofitHelp>? = null

    @Volatile
    private var schedulerProviderHolderProvider: Provider<SchedulerProvider>? = null

    @Volatile
    private var storageManagerProvider: Provider<StorageManager>? = null

    @Volatile
    private var appDataSourceProvider: Provider<AppDataSource>? = null

    /**
     * Holds the index-1 provider, which resolves through getErrorHandler and so yields the
     * AppErrorHandler singleton typed as AppPrefs.
     */
    @Volatile
    private var errorHandlerProvider: Provider<AppPrefs>? = null

    @Volatile
    private var routerProvider: Provider<AppRouter>? = null

    // Each slot holds a MemoizedSentinel until its singleton has been created.
    @Volatile
    private var retrofitHelpInstance: Any = MemoizedSentinel()

    @Volatile
    private var schedulerProviderInstance: Any = MemoizedSentinel()

    @Volatile
    private var storageManagerInstance: Any = MemoizedSentinel()

    @Volatile
    private var appDataSourceInstance: Any = MemoizedSentinel()

    @Volatile
    private var errorHandlerInstance: Any = MemoizedSentinel()

    @Volatile
    private var routerInstance: Any = MemoizedSentinel()

    /**
     * Read and written only inside injectArchAppContext, which memoizes the DispatcherProvider
     * inline rather than through a getter or a SwitchingProvider.
     */
    @Volatile
    private var dispatcherProviderInstance: Any = MemoizedSentinel()

    /**
     * Like the dispatcher slot, this is touched only by injectArchAppContext, where
     * CommonModule.get() fills it once.
     */
    @Volatile
    private var commonInstance: Any = MemoizedSentinel()

    /**
     * Returns the application-level index-0 provider, creating it on the first call. The
     * activity-level ViewModel factories also take this provider, so they read the same
     * AppDataSource singleton, and nothing is built until get() is called.
     */
    private fun getAppDataSourceProvider(): Provider<AppDataSource> =
        appDataSourceProvider ?: SwitchingProvider<AppDataSource>(0).also { appDataSourceProvider = it }

    /**
     * Index-5 provider for the SchedulerProvider singleton; of the factories here, only the
     * AICreator ViewModel factory receives it.
     */
    private fun getSchedulerProviderHolderProvider(): Provider<SchedulerProvider> =
        schedulerProviderHolderProvider ?: SwitchingProvider<SchedulerProvider>(5).also { schedulerProviderHolderProvider = it }

    /**
     * Creates the AppErrorHandler once and returns it as AppPrefs; every singleton getter in this
     * file follows the same double-checked steps. Example: two threads call it at once and both
     * see the sentinel. One takes the lock and creates the object. The other then re-reads the
     * field inside the lock, finds the instance and returns it without creating a second one.
     */
    private fun getErrorHandler(): AppPrefs {
        var local: Any = errorHandlerInstance
        // Fast path: once the slot holds a real object, no lock is taken at all.
        if (local is MemoizedSentinel) {
            // Locks the sentinel object itself; each slot has its own sentinel, so creating one
            // singleton does not block creating another.
            synchronized(local) {
                // Re-read under the lock, because another thread may have filled the slot between
                // the first check and getting the lock.
                local = errorHandlerInstance
                if (local is MemoizedSentinel) {
                    local = AppErrorHandler()
                    // Throws if building the object recursively requested this same binding and
                    // stored a different instance meanwhile; otherwise the new object is stored
                    // next.
                    DoubleCheck.reentrantCheck(errorHandlerInstance, local)
                    errorHandlerInstance = local
                }
            }
        }
        // Here local is either the just-created or the previously stored instance, not the
        // sentinel.
        return local as AppPrefs
    }

    /**
     * Memoized AppRouterImpl exposed as AppRouter; the MainNavigator of every activity component
     * receives this same instance.
     */
    private fun getRouter(): AppRouter {
        var local: Any = routerInstance
        if (local is MemoizedSentinel) {
            synchronized(local) {
                local = routerInstance
                if (local is MemoizedSentinel) {
                    local = AppRouterImpl()
                    DoubleCheck.reentrantCheck(routerInstance, local)
                    routerInstance = local
                }
            }
        }
        return local as AppRouter
    }

    /**
     * Builds the AppRepository singleton. While holding this slot's lock it calls the
     * RetrofitHelp, SchedulerProvider and StorageManager getters, each of which may take its own
     * sentinel lock, so this lock is taken before theirs.
     */
    private fun getAppDataSource(): AppDataSource {
        var local: Any = appDataSourceInstance
        if (local is MemoizedSentinel) {
            synchronized(local) {
                local = appDataSourceInstance
                if (local is MemoizedSentinel) {
                    // The application Context from the holder; StorageManager is built from the
                    // same source.
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextHolder)
                    val retrofitHelp = getRetrofitHelp()
                    // The scheduler provider is resolved here but not handed to the repository.
                    getSchedulerProvider()
                    val storageManager = getStorageManager()
                    // The repository is handed out typed as AppDataSource, both from this getter
                    // and through the index-0 provider.
                    local = AppRepository(context, retrofitHelp, storageManager)
                    DoubleCheck.reentrantCheck(appDataSourceInstance, local)
                    appDataSourceInstance = local
                }
            }
        }
        return local as AppDataSource
    }

    /**
     * Wraps RetrofitHelp.getInstance() in this component's own memo slot. Every Api getter in the
     * activity components calls it to create its service interface.
     */
    private fun getRetrofitHelp(): RetrofitHelp {
        var local: Any = retrofitHelpInstance
        if (local is MemoizedSentinel) {
            synchronized(local) {
                local = retrofitHelpInstance
                if (local is MemoizedSentinel) {
                    // If getInstance() returns null, requireNonNull throws a NullPointerException
                    // with this message before the slot is written. The slot keeps its sentinel,
                    // so the next call tries again.
                    local = Objects.requireNonNull(
                        RetrofitHelp.getInstance(),
                        "Cannot return null from a non-@Nullable @Provides method"
                    )
                    DoubleCheck.reentrantCheck(retrofitHelpInstance, local)
                    retrofitHelpInstance = local
                }
            }
        }
        return local as RetrofitHelp
    }

    /**
     * Memoized ConcurrentProviders.schedulerProvider(). It is reached from getAppDataSource, from
     * injectArchAppContext and through the index-5 provider, and all three get the same object.
     */
    private fun getSchedulerProvider(): SchedulerProvider {
        var local: Any = schedulerProviderInstance
        if (local is MemoizedSentinel) {
            synchronized(local) {
                local = schedulerProviderInstance
                if (local is MemoizedSentinel) {
                    local = ConcurrentProviders.schedulerProvider()
                    DoubleCheck.reentrantCheck(schedulerProviderInstance, local)
                    schedulerProviderInstance = local
                }
            }
        }
        return local as SchedulerProvider
    }

    /**
     * One StorageManager per application component, built from the application Context;
     * AppDataSource receives this same instance.
     */
    private fun getStorageManager(): StorageManager {
        var local: Any = storageManagerInstance
        if (local is MemoizedSentinel) {
            synchronized(local) {
                local = storageManagerInstance
                if (local is MemoizedSentinel) {
                    local = StorageManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextHolder))
                    DoubleCheck.reentrantCheck(storageManagerInstance, local)
                    storageManagerInstance = local
                }
            }
        }
        return local as StorageManager
    }

    /**
     * Fills ArchAppContext's fields. Five of them receive DoubleCheck.lazy wrappers, so their
     * objects are built on the first Lazy.get(). The scheduler, dispatcher and common module are
     * resolved right away. Calling this again yields new Lazy wrappers over the same providers,
     * and hence the same singletons.
     */
    override fun injectArchAppContext(context: ArchAppContext) {
        // DoubleCheck.lazy caches the first value its provider returns; the provider here is the
        // memoized index-0 one, so the Lazy and the getter hand out the same repository.
        context.appDataSource = DoubleCheck.lazy(getAppDataSourceProvider())
        context.appPrefs = DoubleCheck.lazy(
            errorHandlerProvider ?: SwitchingProvider<AppPrefs>(1).also { errorHandlerProvider = it }
        )
        context.retrofitHelp = DoubleCheck.lazy(
            retrofitHelpProvider ?: SwitchingProvider<RetrofitHelp>(2).also { retrofitHelpProvider = it }
        )
        context.appRouter = DoubleCheck.lazy(
            routerProvider ?: SwitchingProvider<AppRouter>(3).also { routerProvider = it }
        )
        context.storageManager = DoubleCheck.lazy(
            storageManagerProvider ?: SwitchingProvider<StorageManager>(4).also { storageManagerProvider = it }
        )
        // Resolved eagerly, so the SchedulerProvider singleton exists as soon as the application
        // object is injected.
        context.schedulerProvider = getSchedulerProvider()

        // The same double-checked pattern as the getters, written inline.
        // dispatcherProviderInstance is not reached anywhere else, so this is the only place the
        // DispatcherProvider is created.
        var dispatcher: Any = dispatcherProviderInstance
        if (dispatcher is MemoizedSentinel) {
            synchronized(dispatcher) {
                dispatcher = dispatcherProviderInstance
                if (dispatcher is MemoizedSentinel) {
                    dispatcher = ConcurrentProviders.dispatcherProvider()
                    DoubleCheck.reentrantCheck(dispatcherProviderInstance, dispatcher)
                    dispatcherProviderInstance = dispatcher
                }
            }
        }
        context.dispatcherProvider = dispatcher as DispatcherProvider

        var common: Any = commonInstance
        if (common is MemoizedSentinel) {
            synchronized(common) {
                common = commonInstance
                if (common is MemoizedSentinel) {
                    // A null from CommonModule.get() throws here and leaves commonInstance as its
                    // sentinel. The commonModule assignment below is then skipped, and a later
                    // call retries.
                    common = Objects.requireNonNull(
                        CommonModule.get(),
                        "Cannot return null from a non-@Nullable @Provides method"
                    )
                    DoubleCheck.reentrantCheck(commonInstance, common)
                    commonInstance = common
                }
            }
        }
        context.commonModule = common as CommonModule
    }

    /**
     * Returns a fresh builder on each call, and each of its build() calls yields a fresh
     * ActivityRetainedCImpl.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        RetainedComponentBuilder()

    // Resolves an application binding by its index so providers stay lazy.
    private inner class SwitchingProvider<T>(private val id: Int) : Provider<T> {
        // Maps the index fixed at construction to a getter and calls that getter on every get().
        // For example, the index-3 provider created in injectArchAppContext returns getRouter(),
        // which builds AppRouterImpl on the first get() and returns that same object afterwards.
        // Any index outside 0 to 5 throws an AssertionError carrying the index.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            0 -> getAppDataSource() as T
            1 -> getErrorHandler() as T
            2 -> getRetrofitHelp() as T
            3 -> getRouter() as T
            4 -> getStorageManager() as T
            5 -> getSchedulerProvider() as T
            else -> throw AssertionError(id)
        }
    }

    /**
     * Retained level; it holds no objects of its own and only hands out activity component
     * builders. Being inner, it and everything below it can see the application singletons.
     */
    private inner class ActivityRetainedCImpl : ArchAppContext_HiltComponents.ActivityRetainedC() {

        override fun newActivityComponentBuilder(): ActivityComponentBuilder =
            ActivityCBuilder()

        /**
         * Collects the Activity for a new ActivityCImpl; activity() must be called before build().
         */
        private inner class ActivityCBuilder : ActivityComponentBuilder {

            private var activity: Activity? = null

            override fun activity(activity: Activity): ActivityComponentBuilder {
                Objects.requireNonNull(activity)
                this.activity = activity
                return this
            }

            // checkBuilderRequirement throws IllegalStateException if activity() was never called,
            // so the !! below is not reached with null.
            override fun build(): ActivityComponent {
                Preconditions.checkBuilderRequirement(activity, Activity::class.java)
                return ActivityCImpl(activity!!)
            }
        }

        /**
         * One activity-level component per build(). Its memo slots hold MainNavigator, the Api
         * services and the repositories, so those objects are shared by the activity and all its
         * fragments but not across activity components.
         */
        private inner class ActivityCImpl(
            private val originActivity: Activity
        ) : ArchAppContext_HiltComponents.ActivityC() {

            /**
             * These Provider fields cache this level's SwitchingProvider objects the same way the
             * application level does. Their indices 0 to 9 are a separate numbering from the
             * application-level 0 to 5.
             */
            @Volatile
            private var mainRepositoryProvider: Provider<MainRepository>? = null

            @Volatile
            private var mainViewModelFactoryProvider: Provider<MainViewModel_AssistedFactory>? = null

            @Volatile
            private var launcherViewModelFactoryProvider: Provider<LauncherViewModel_AssistedFactory>? = null

            @Volatile
            private var aiChatViewModelFactoryProvider: Provider<AIChatViewModel_AssistedFactory>? = null

            @Volatile
            private var aiChatRepositoryProvider: Provider<AIChatRepository>? = null

            @Volatile
            private var aiCreatorViewModelFactoryProvider: Provider<AICreatorViewModel_AssistedFactory>? = null

            @Volatile
            private var aiCreatorRepositoryProvider: Provider<AICreatorRepository>? = null

            @Volatile
            private var customerServiceViewModelFactoryProvider: Provider<CustomerServiceViewModel_AssistedFactory>? = null

            @Volatile
            private var customerServiceRepositoryProvider: Provider<CustomerServiceRepository>? = null

            @Volatile
            private var subscriptionViewModelFactoryProvider: Provider<SubscriptionViewModel_AssistedFactory>? = null

            /**
             * The memo slots below follow the application-level double-checked pattern but live
             * only as long as this ActivityCImpl.
             */
            @Volatile
            private var mainNavigatorInstance: Any = MemoizedSentinel()

            @Volatile
            private var mainRepositoryInstance: Any = MemoizedSentinel()

            @Volatile
            private var aiChatApiInstance: Any = MemoizedSentinel()

            @Volatile
            private var aiChatRepositoryInstance: Any = MemoizedSentinel()

            @Volatile
            private var aiCreatorApiInstance: Any = MemoizedSentinel()

            @Volatile
            private var aiCreatorRepositoryInstance: Any = MemoizedSentinel()

            @Volatile
            private var customerServiceApiInstance: Any = MemoizedSentinel()

            @Volatile
            private var customerServiceRepositoryInstance: Any = MemoizedSentinel()

            @Volatile
            private var mainApiInstance: Any = MemoizedSentinel()

            /**
             * Builds one androidx ViewModelProvider.Factory for the activity from originActivity,
             * the Application and the class-name map. The map is rebuilt on each call, yet its
             * entries reuse the cached provider fields.
             */
            override fun getViewModelFactories(): Set<ViewModelProvider.Factory> =
                Collections.singleton(
                    ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(
                        originActivity,
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextHolder),
                        createViewModelFactoryMap()
                    )
                )

            /**
             * Each call yields a new FragmentCBuilder bound to this activity component.
             */
            override fun newFragmentComponentBuilder(): FragmentComponentBuilder =
                FragmentCBuilder()

            override fun injectHomeActivity(homeActivity: HomeActivity) {
            }

            override fun injectSubscriptionActivity(subscriptionActivity: SubscriptionActivity) {
                // mMainNavigator is this component's memoized MainNavigator. The three objects
                // below are new on every injection and are built from originActivity.
                subscriptionActivity.mMainNavigator = getMainNavigator()
                subscriptionActivity.vipFeatureBinder = VipFeatureItemAdapter(originActivity)
                subscriptionActivity.vipPackageBinder = VipPackageBinder(originActivity)
                subscriptionActivity.commentBinder = VipCommentBinder(originActivity)
            }

            /**
             * Receives the application-level AppErrorHandler singleton typed as AppPrefs, the same
             * object that ArchAppContext's appPrefs Lazy returns.
             */
            override fun injectWechatLoginActivity(wechatLoginActivity: WechatLoginActivity) {
                wechatLoginActivity.appPrefs = getErrorHandler()
            }

            override fun injectCreateArticleActivity(createArticleActivity: CreateArticleActivity) {
                getMainNavigator()
            }

            override fun injectGuideActivity(guideActivity: GuideActivity) {
                guideActivity.mMainNavigator = getMainNavigator()
            }

            override fun injectGalleryActivity(galleryActivity: GalleryActivity) {
            }

            /**
             * The launcher, guide and AI chat activities receive this component's shared
             * MainNavigator; a second injection into the same component returns the same
             * navigator.
             */
            override fun injectLauncherActivity(launcherActivity: LauncherActivity) {
                launcherActivity.mainNavigator = getMainNavigator()
            }

            override fun injectAIChatActivity(aiChatActivity: AIChatActivity) {
                aiChatActivity.mMainNavigator = getMainNavigator()
            }

            /**
             * Index-7 provider for the memoized MainRepository. The Launcher, Main and
             * Subscription ViewModel factories all receive it, so they share one repository per
             * activity component.
             */
            private fun getMainRepositoryProvider(): Provider<MainRepository> =
                mainRepositoryProvider ?: SwitchingProvider<MainRepository>(7).also { mainRepositoryProvider = it }

            /**
             * Builds the navigator once per activity component from originActivity, the
             * application AppRouter and the application AppDataSource. Fragments reach it through
             * FragmentCImpl, which is inner to this class.
             */
            private fun getMainNavigator(): MainNavigator {
                var local: Any = mainNavigatorInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = mainNavigatorInstance
                        if (local is MemoizedSentinel) {
                            local = MainNavigator(
                                originActivity,
                                getRouter(),
                                getAppDataSource()
                            )
                            DoubleCheck.reentrantCheck(mainNavigatorInstance, local)
                            mainNavigatorInstance = local
                        }
                    }
                }
                return local as MainNavigator
            }

            /**
             * Keys are fully qualified ViewModel class names, which the androidx.hilt factory uses
             * to pick the assisted factory for a requested class. Each value is this component's
             * cached provider, cast without a runtime check to the map's value type. Example: a
             * request for AIChatViewModel takes the index-0 provider, whose get() calls
             * newAIChatViewModelAssistedFactory with the index-1 repository provider. That
             * provider's get() builds AIChatRepository from getAIChatApi(), which creates the
             * service from the RetrofitHelp singleton.
             */
            @Suppress("UNCHECKED_CAST")
            private fun createViewModelFactoryMap(): Map<String, Provider<ViewModelAssistedFactory<out ViewModel>>> {
                // Presized for the six entries added below.
                val builder = MapBuilder.newMapBuilder<String, Provider<ViewModelAssistedFactory<out ViewModel>>>(6)
                builder.put(
                    "cn.garbevel.bxtapp.aichat.presentation.AIChatViewModel",
                    (aiChatViewModelFactoryProvider ?: SwitchingProvider<AIChatViewModel_AssistedFactory>(0).also { aiChatViewModelFactoryProvider = it })
                        as Provider<ViewModelAssistedFactory<out ViewModel>>
                )
                builder.put(
                    "cn.garbevel.bxtapp.home.presentation.creator.data.AICreatorViewModel",
                    (aiCreatorViewModelFactoryProvider ?: SwitchingProvider<AICreatorViewModel_AssistedFactory>(2).also { aiCreatorViewModelFactoryProvider = it })
                        as Provider<ViewModelAssistedFactory<out ViewModel>>
                )
                builder.put(
                    "cn.garbevel.bxtapp.setting.customerservice.CustomerServiceViewModel",
                    (customerServiceViewModelFactoryProvider ?: SwitchingProvider<CustomerServiceViewModel_AssistedFactory>(4).also { customerServiceViewModelFactoryProvider = it })
                        as Provider<ViewModelAssistedFactory<out ViewModel>>
                )
                builder.put(
                    "cn.garbevel.bxtapp.launcher.LauncherViewModel",
                    (launcherViewModelFactoryProvider ?: SwitchingProvider<LauncherViewModel_AssistedFactory>(6).also { launcherViewModelFactoryProvider = it })
                        as Provider<ViewModelAssistedFactory<out ViewModel>>
                )
                builder.put(
                    "cn.garbevel.bxtapp.data.MainViewModel",
                    (mainViewModelFactoryProvider ?: SwitchingProvider<MainViewModel_AssistedFactory>(8).also { mainViewModelFactoryProvider = it })
                        as Provider<ViewModelAssistedFactory<out ViewModel>>
                )
                builder.put(
                    "cn.garbevel.bxtapp.subscription.SubscriptionViewModel",
                    (subscriptionViewModelFactoryProvider ?: SwitchingProvider<SubscriptionViewModel_AssistedFactory>(9).also { subscriptionViewModelFactoryProvider = it })
                        as Provider<ViewModelAssistedFactory<out ViewModel>>
                )
                return builder.build()
            }

            /**
             * Creates the MainApi service once per activity component from the application
             * RetrofitHelp; a null result throws and leaves the slot as its sentinel. The other
             * three Api getters follow the same steps for their own interfaces.
             */
            private fun getMainApi(): MainApi {
                var local: Any = mainApiInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = mainApiInstance
                        if (local is MemoizedSentinel) {
                            local = Objects.requireNonNull(
                                getRetrofitHelp().createRetrofitFrom(MainApi::class.java),
                                "Cannot return null from a non-@Nullable @Provides method"
                            )
                            DoubleCheck.reentrantCheck(mainApiInstance, local)
                            mainApiInstance = local
                        }
                    }
                }
                return local as MainApi
            }

            private fun getAIChatApi(): AIChatApi {
                var local: Any = aiChatApiInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = aiChatApiInstance
                        if (local is MemoizedSentinel) {
                            local = Objects.requireNonNull(
                                getRetrofitHelp().createRetrofitFrom(AIChatApi::class.java),
                                "Cannot return null from a non-@Nullable @Provides method"
                            )
                            DoubleCheck.reentrantCheck(aiChatApiInstance, local)
                            aiChatApiInstance = local
                        }
                    }
                }
                return local as AIChatApi
            }

            private fun getAICreatorApi(): AICreatorAPi {
                var local: Any = aiCreatorApiInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = aiCreatorApiInstance
                        if (local is MemoizedSentinel) {
                            local = Objects.requireNonNull(
                                getRetrofitHelp().createRetrofitFrom(AICreatorAPi::class.java),
                                "Cannot return null from a non-@Nullable @Provides method"
                            )
                            DoubleCheck.reentrantCheck(aiCreatorApiInstance, local)
                            aiCreatorApiInstance = local
                        }
                    }
                }
                return local as AICreatorAPi
            }

            private fun getCustomerServiceApi(): CustomerServiceApi {
                var local: Any = customerServiceApiInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = customerServiceApiInstance
                        if (local is MemoizedSentinel) {
                            local = Objects.requireNonNull(
                                getRetrofitHelp().createRetrofitFrom(CustomerServiceApi::class.java),
                                "Cannot return null from a non-@Nullable @Provides method"
                            )
                            DoubleCheck.reentrantCheck(customerServiceApiInstance, local)
                            customerServiceApiInstance = local
                        }
                    }
                }
                return local as CustomerServiceApi
            }

            /**
             * Memoized per activity component. The customer-service ViewModel factory reaches it
             * only through the index-5 provider, so it is built on that provider's first get().
             */
            private fun provideCustomerServiceRepository(): CustomerServiceRepository {
                var local: Any = customerServiceRepositoryInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = customerServiceRepositoryInstance
                        if (local is MemoizedSentinel) {
                            local = CustomerServiceRepository(
                                getCustomerServiceApi()
                            )
                            DoubleCheck.reentrantCheck(customerServiceRepositoryInstance, local)
                            customerServiceRepositoryInstance = local
                        }
                    }
                }
                return local as CustomerServiceRepository
            }

            /**
             * Not memoized: every get() on the index-4 provider creates a new assisted factory.
             * The providers it wraps are shared, so each factory reaches the same AppDataSource
             * and CustomerServiceRepository.
             */
            private fun newCustomerServiceViewModelAssistedFactory(): CustomerServiceViewModel_AssistedFactory =
                CustomerServiceViewModel_AssistedFactory_Factory.newInstance(
                    getAppDataSourceProvider(),
                    customerServiceRepositoryProvider ?: SwitchingProvider<CustomerServiceRepository>(5).also { customerServiceRepositoryProvider = it }
                )

            private fun provideAICreatorRepository(): AICreatorRepository {
                var local: Any = aiCreatorRepositoryInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = aiCreatorRepositoryInstance
                        if (local is MemoizedSentinel) {
                            local = AICreatorRepository(
                                getAICreatorApi()
                            )
                            DoubleCheck.reentrantCheck(aiCreatorRepositoryInstance, local)
                            aiCreatorRepositoryInstance = local
                        }
                    }
                }
                return local as AICreatorRepository
            }

            /**
             * Passes three providers: the application AppDataSource, the per-activity
             * AICreatorRepository at index 3 and the application SchedulerProvider.
             */
            private fun newAICreatorViewModelAssistedFactory(): AICreatorViewModel_AssistedFactory =
                AICreatorViewModel_AssistedFactory_Factory.newInstance(
                    getAppDataSourceProvider(),
                    aiCreatorRepositoryProvider ?: SwitchingProvider<AICreatorRepository>(3).also { aiCreatorRepositoryProvider = it },
                    getSchedulerProviderHolderProvider()
                )

            /**
             * Like the customer-service factory, this creates a new object on each get(), sharing
             * the AppDataSource provider and the index-1 AIChatRepository provider.
             */
            private fun newAIChatViewModelAssistedFactory(): AIChatViewModel_AssistedFactory =
                AIChatViewModel_AssistedFactory_Factory.newInstance(
                    getAppDataSourceProvider(),
                    aiChatRepositoryProvider ?: SwitchingProvider<AIChatRepository>(1).also { aiChatRepositoryProvider = it }
                )

            private fun provideAIChatRepository(): AIChatRepository {
                var local: Any = aiChatRepositoryInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = aiChatRepositoryInstance
                        if (local is MemoizedSentinel) {
                            local = AIChatRepository(
                                getAIChatApi()
                            )
                            DoubleCheck.reentrantCheck(aiChatRepositoryInstance, local)
                            aiChatRepositoryInstance = local
                        }
                    }
                }
                return local as AIChatRepository
            }

            /**
             * Passes the index-7 provider rather than a built MainRepository, so when the
             * repository is created is left to the factory.
             */
            private fun newLauncherViewModelAssistedFactory(): LauncherViewModel_AssistedFactory =
                LauncherViewModel_AssistedFactory_Factory.newInstance(
                    getMainRepositoryProvider()
                )

            /**
             * Shared by the Launcher, Main and Subscription factories through index 7; building it
             * creates MainApi first, while this slot's lock is held.
             */
            private fun provideMainRepository(): MainRepository {
                var local: Any = mainRepositoryInstance
                if (local is MemoizedSentinel) {
                    synchronized(local) {
                        local = mainRepositoryInstance
                        if (local is MemoizedSentinel) {
                            local = MainRepository(
                                getMainApi()
                            )
                            DoubleCheck.reentrantCheck(mainRepositoryInstance, local)
                            mainRepositoryInstance = local
                        }
                    }
                }
                return local as MainRepository
            }

            private fun newMainViewModelAssistedFactory(): MainViewModel_AssistedFactory =
                MainViewModel_AssistedFactory_Factory.newInstance(
                    getMainRepositoryProvider()
                )

            private fun newSubscriptionViewModelAssistedFactory(): SubscriptionViewModel_AssistedFactory =
                SubscriptionViewModel_AssistedFactory_Factory.newInstance(
                    getMainRepositoryProvider()
                )

            // Resolves an activity binding by its index so providers stay lazy.
            private inner class SwitchingProvider<T>(private val id: Int) : Provider<T> {
                // Activity-level dispatch. Inside ActivityCImpl this class shadows the
                // application-level SwitchingProvider, so SwitchingProvider(7) here means
                // MainRepository, not an application binding. Even indices 0 to 8 and index 9
                // return new assisted factories on each get(), odd indices 1 to 7 return memoized
                // repositories, and any other index throws AssertionError.
                @Suppress("UNCHECKED_CAST")
                override fun get(): T = when (id) {
                    0 -> newAIChatViewModelAssistedFactory() as T
                    1 -> provideAIChatRepository() as T
                    2 -> newAICreatorViewModelAssistedFactory() as T
                    3 -> provideAICreatorRepository() as T
                    4 -> newCustomerServiceViewModelAssistedFactory() as T
                    5 -> provideCustomerServiceRepository() as T
                    6 -> newLauncherViewModelAssistedFactory() as T
                    7 -> provideMainRepository() as T
                    8 -> newMainViewModelAssistedFactory() as T
                    9 -> newSubscriptionViewModelAssistedFactory() as T
                    else -> throw AssertionError(id)
                }
            }

            /**
             * Collects the Fragment for a new FragmentCImpl; fragment() must be called before
             * build().
             */
            private inner class FragmentCBuilder : FragmentComponentBuilder {
                private var fragment: Fragment? = null

                override fun fragment(fragment: Fragment): FragmentComponentBuilder {
                    Objects.requireNonNull(fragment)
                    this.fragment = fragment
                    return this
                }

                /**
                 * Throws IllegalStateException when no fragment was set, so the !! below is not
                 * reached with null.
                 */
                override fun build(): FragmentComponent {
                    Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
                    return FragmentCImpl(fragment!!)
                }
            }

            /**
             * Nested in ActivityCImpl, so getMainNavigator() and createViewModelFactoryMap()
             * below resolve to the enclosing activity component. All fragments built under one
             * activity component share its MainNavigator and its ViewModel providers.
             */
            private inner class FragmentCImpl(
                private val fragment: Fragment
            ) : ArchAppContext_HiltComponents.FragmentC() {

                /**
                 * Works like the activity version but is keyed to the fragment. The map comes from
                 * the enclosing ActivityCImpl, so fragment and activity ViewModel factories draw
                 * on the same cached providers.
                 */
                override fun getViewModelFactories(): Set<ViewModelProvider.Factory> =
                    Collections.singleton(
                        ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(
                            fragment,
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextHolder),
                            createViewModelFactoryMap()
                        )
                    )

                override fun injectAboutUsFragment(aboutUsFragment: AboutUsFragment) {
                    // 暂无注入点
                }

                /**
                 * BxtFragment, UserInfoFragment and SettingsFragment all receive the activity
                 * component's single MainNavigator.
                 */
                override fun injectBxtFragment(bxtFragment: BxtFragment) {
                    bxtFragment.mMainNavigator = getMainNavigator()
                }

                override fun injectUserInfoFragment(userInfoFragment: UserInfoFragment) {
                    userInfoFragment.mMainNavigator = getMainNavigator()
                }

                override fun injectSettingsFragment(settingsFragment: SettingsFragment) {
                    settingsFragment.mMainNavigator = getMainNavigator()
                }

                /**
                 * Receives the activity-level MainNavigator and the application-level
                 * AppErrorHandler typed as AppPrefs.
                 */
                override fun injectAIDrawFragment(aiDrawFragment: AIDrawFragment) {
                    aiDrawFragment.mainNavigator = getMainNavigator()
                    aiDrawFragment.appPrefs = getErrorHandler()
                }

                /**
                 * Both binders are new on each injection. The item binder gets the shared
                 * MainNavigator before it is handed to the fragment, so it is set up by the time
                 * the fragment reads it.
                 */
                override fun injectAssistantFragment(assistantFragment: AssistantFragment) {
                    assistantFragment.mAssistantTopBinder = AssistantTopBinder()

                    val itemBinder = AssistantItemBinder()
                    itemBinder.mMainNavigator = getMainNavigator()
                    assistantFragment.mAssistantItemBinder = itemBinder
                }

                override fun injectAIChatFragment(aiChatFragment: AIChatFragment) {
                    // A new adapter on each injection, built from the fragment this component was
                    // created for.
                    aiChatFragment.chatAdapter = AIChatAdapter(fragment)
                    getMainNavigator()
                }

                override fun injectArticleListFragment(articleListFragment: ArticleListFragment) {
                    articleListFragment.mainNavigator = getMainNavigator()
                }

                override fun injectCreatorFragment(creatorFragment: CreatorFragment) {
                    creatorFragment.mainNavigator = getMainNavigator()
                }

                override fun injectAIDrawListFragment(aiDrawListFragment: AIDrawListFragment) {
                    getMainNavigator()
                }

                override fun injectCustomerServiceFragment(customerServiceFragment: CustomerServiceFragment) {
                    // A new helper on each injection, built from this component's fragment.
                    customerServiceFragment.fragmentHelper = CustomerServiceFragmentHelper(fragment)
                }
            }
        }
    }

    /**
     * Each build() creates a separate ActivityRetainedCImpl, inner to this application component.
     */
    private inner class RetainedComponentBuilder : ActivityRetainedComponentBuilder {
        override fun build(): ActivityRetainedComponent = ActivityRetainedCImpl()
    }

    /**
     * Builder for the application component. Only the context holder can be set from outside;
     * serviceModule and appModule are created with their default constructors at build time.
     */
    class ApplicationComponentBuilder internal constructor() {

        private var serviceModule: ServiceModule? = null

        private var applicationContextHolder: ApplicationContextModule? = null

        private var appModule: AppModule? = null

        /**
         * Accepts null and stores it; a null holder is rejected only when build() runs.
         */
        fun setApplicationContextHolder(
            applicationContextHolder: ApplicationContextModule?
        ): ApplicationComponentBuilder {
            this.applicationContextHolder = applicationContextHolder
            return this
        }

        /**
         * Fills in missing modules, checks the context holder, then passes all three to the
         * component constructor.
         */
        fun build(): ArchAppContext_HiltComponents.ApplicationC {
            if (serviceModule == null) {
                this.serviceModule = ServiceModule()
            }
            // Throws IllegalStateException if no context holder was set, before any component
            // exists.
            Preconditions.checkBuilderRequirement(applicationContextHolder, ApplicationContextModule::class.java)
            if (appModule == null) {
                this.appModule = AppModule()
            }
            // None of these !! operators can fail here: both modules were filled in above and the
            // holder passed the check.
            return DaggerArchAppContext_HiltComponents_ApplicationC(
                serviceModule!!,
                applicationContextHolder!!,
                appModule!!
            )
        }
    }
}
