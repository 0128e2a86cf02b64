/*
 * Hosts the app's main screen, which holds a fragment container whose three tabs are switched from
 * a bottom navigation bar. It also sets up the upgrade checker, the status bar, the per-user chat
 * database and a token refresh. MainTabManager is created in setUpLayout, driven by
 * BottomNavListener through mMainTabManager, and written out in onSaveInstanceState. stateSaved is
 * shared by onCreate, onSaveInstanceState and the coroutine that runs the first tab setup.
 */
package cn.garbevel.bxtapp.home

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.aichat.db.AIChatDbManager
import cn.garbevel.bxtapp.data.MainViewModel
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.home.presentation.assistant.AssistantFragment
import cn.garbevel.bxtapp.home.presentation.bxt.BxtFragment
import cn.garbevel.bxtapp.home.presentation.creator.CreatorFragment
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.upgrade.AppUpgradeChecker
import cn.garbevel.bxtapp.upgrade.AppUpgradeInteractor
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentInfo
import com.android.base.app.fragment.tools.TabManager
import com.android.base.utils.android.compat.SystemBarCompat
import com.app.base.AppContext
import com.app.base.livedata.base.GlobalLiveBus
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 应用主页面
 * */
@AndroidEntryPoint
@Route(path = "/app_main/home")
class HomeActivity : Hilt_HomeActivity() {
    /**
     * Set once instance state has been saved and cleared in onCreate; the deferred tab setup reads
     * it so no fragment work starts after a save.
     */
    private var stateSaved: Boolean = false
    /**
     * Assigned in setUpLayout; BottomNavListener and onSaveInstanceState both read it, so it has
     * to be assigned before either of them runs.
     */
    internal lateinit var mMainTabManager: MainTabManager

    private val viewModel: MainViewModel by viewModels()

    override fun getLayoutId(): Any = R.layout.activity_home

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)

        AppUpgradeChecker.setInteractor(AppUpgradeInteractor())

        SystemBarCompat.setTransparentStatusBar(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)

        mMainTabManager = MainTabManager(this, supportFragmentManager, R.id.flMainContainer)

        // Dispatchers.Main dispatches rather than running inline, so setUp happens on a later
        // main-thread pass, and the stateSaved check sees any save made in between.
        lifecycleScope.launch (Dispatchers.Main) {
            if (!stateSaved) {
                mMainTabManager.setUp(savedInstanceState)
            }
        }

        // A null tint list keeps the menu icons in their own drawable colours instead of tinting
        // them by state.
        findViewById<BottomNavigationView>(R.id.mainBottomBar).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.mainBottomBar).setOnItemSelectedListener(BottomNavListener(this))

        KeyboardUtils.registerSoftInputChangedListener(this, SoftInputListener(this))

        // The upgrade prompt comes from the config cached under common_config; a missing entry, a
        // null appUpgrade or isUpgrade false leaves the screen unchanged.
        val config = AppContext.storageManager().stableStorage()
            .getEntity<ConfigData>("common_config", object : TypeToken<ConfigData>() {}.type)
        config?.appUpgrade?.let {
            if (it.isUpgrade) {
                AppUpgradeChecker.handleUpgrade(it)
            }
        }
    }

    /**
     * Every finger-down anywhere on the screen posts true on receiver_select_pop_dismiss before
     * the event is dispatched; the event itself is still passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            GlobalLiveBus.instance.channel<Boolean>("receiver_select_pop_dismiss").postValue(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateSaved = false

        // 初始化数据库管理器
        if (AIChatDbManager.getInstance() == null) {
            synchronized(AIChatDbManager::class.java) {
                AIChatDbManager.setInstance(AIChatDbManager())
            }
        }
        
        // 按当前用户初始化数据库
        val currentUserId = AppContext.appDataSource().user().user_id
        // The !! relies on the instance set just above; on each onCreate the database is
        // initialised for the current user's user_id.
        AIChatDbManager.getInstance()!!.initUserDb(this, currentUserId)

        viewModel.refreshToken()

    }

    // 重写onSaveInstanceState 接收savedInstance 保存我们自己的数据
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is set before the tab state is written, so a tab setup still queued from
        // setUpLayout is skipped.
        stateSaved = true
        mMainTabManager.saveInstanceState(outState)
    }

    override fun onDestroy() {
        // Pairs with the registration in setUpLayout, whose listener holds this activity.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    override fun isSwipeBackEnabled(): Boolean = false


    /**
     * Three tab fragments, each tagged with its own class name and given a page id from R.id, with
     * toStack(false) for every one.
     */
    private class TabRegistry : TabManager.Tabs() {
        init {
            add(
                FragmentInfo.Builder().apply {
                    clazz(BxtFragment::class.java)
                    tag(BxtFragment::class.java.name)
                    toStack(false)
                    pageId(R.id.main_tab_home)
                }.build()
            )
            add(
                FragmentInfo.Builder().apply {
                    clazz(CreatorFragment::class.java)
                    tag(CreatorFragment::class.java.name)
                    toStack(false)
                    pageId(R.id.main_tab_creator)
                }.build()
            )
            add(
                FragmentInfo.Builder().apply {
                    clazz(AssistantFragment::class.java)
                    tag(AssistantFragment::class.java.name)
                    toStack(false)
                    pageId(R.id.main_tab_personal_assistant)
                }.build()
            )
        }
    }

    /**
     * Binds a fresh TabRegistry to the given fragment manager and container view id; HomeActivity
     * passes flMainContainer.
     */
    internal class MainTabManager(
        context: Context,
        fragmentManager: FragmentManager,
        containerId: Int,
    ) : TabManager(
        context,
        fragmentManager,
        TabRegistry(),
        containerId,
    )
}
