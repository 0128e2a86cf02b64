package cn.garbevel.bxtapp

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.data.model.CreationData
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawDetailFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawListFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.ArticleDetailFragment
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.ArticleListFragment
import cn.garbevel.bxtapp.home.presentation.creator.data.AIDrawImageData
import cn.garbevel.bxtapp.home.presentation.creator.data.ArticleData
import cn.garbevel.bxtapp.main.R
import cn.garbevel.bxtapp.setting.AboutUsFragment
import cn.garbevel.bxtapp.setting.SettingsFragment
import cn.garbevel.bxtapp.setting.UserInfoFragment
import cn.garbevel.bxtapp.setting.customerservice.CustomerServiceFragment
import com.android.base.app.fragment.tools.FragmentConfig
import com.app.base.data.app.AppDataSource
import com.app.base.router.AppRouter

/**
 * Opens the app's pages from one activity: other activities through their routes, pages of the
 * activity itself as fragments put on its back stack in FragmentConfig's default container.
 */
class MainNavigator(
    private val activity: Activity,
    private val appRouter: AppRouter,
    appDataSource: AppDataSource
) {

    fun openGuide() {
        appRouter.build("/app_main/guide").navigation(activity)
    }

    fun openMain() {
        appRouter.build("/app_main/home").navigation(activity)
    }

    /**
     * With firstStart the subscription page offers a close icon and opens the main page on leaving.
     */
    fun openSubscribe(firstStart: Boolean = false) {
        appRouter.build("/app_main/subscribe")
            .withBoolean("subscribe_first_start", firstStart)
            .navigation(activity)
    }

    fun openLogin() {
        appRouter.build("/app_main/login").navigation(activity)
    }

    /**
     * Opens the chat with the assistant of type ty.
     */
    fun openAIChat(ty: Int) {
        appRouter.build("/app_main/ai_chat")
            .withInt("ai_chat_data_from_ty", ty)
            .navigation(activity)
    }

    /**
     * Puts the chat of type ty into the chat activity, once; a recreated activity keeps its own.
     */
    fun addAIChatFragment(ty: Int) {
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        if (fragmentManager.findFragmentByTag("AIChatFragment") == null) {
            fragmentManager.beginTransaction()
                .add(R.id.flChatContainer, AppHelpers.newAIChatFragment(ty), "AIChatFragment")
                .commit()
        }
    }

    fun openCreator(creationData: CreationData) {
        appRouter.build("/app_main/creator/my_article")
            .withParcelable("creator_config_key", creationData)
            .navigation(activity)
    }

    fun openImageCreator(creationData: CreationData) {
        addPage(AIDrawFragment(), Bundle().apply { putParcelable("creator_data", creationData) })
    }

    /**
     * A drawing without an id (as the history button passes) opens the drawing history.
     */
    fun openDrawResult(drawData: AIDrawImageData = AIDrawImageData()) {
        if (drawData.id.isEmpty()) {
            addPage(AIDrawListFragment())
        } else {
            addPage(AIDrawDetailFragment(), Bundle().apply { putParcelable("draw_data", drawData) })
        }
    }

    fun openArticle() {
        addPage(ArticleListFragment())
    }

    fun openArticleDetail(articleData: ArticleData) {
        addPage(ArticleDetailFragment(), Bundle().apply { putParcelable("article_data", articleData) })
    }

    fun openSetting() {
        addPage(SettingsFragment())
    }

    fun toUserInfo() {
        addPage(UserInfoFragment())
    }

    fun toAboutUs() {
        addPage(AboutUsFragment())
    }

    fun openCustomerService() {
        addPage(CustomerServiceFragment())
    }

    /**
     * The page covers the activity's content and leaves with a back press (popBackStack).
     */
    private fun addPage(fragment: Fragment, arguments: Bundle? = null) {
        fragment.arguments = arguments
        val tag = fragment.javaClass.name
        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(FragmentConfig.defaultContainerId(), fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
