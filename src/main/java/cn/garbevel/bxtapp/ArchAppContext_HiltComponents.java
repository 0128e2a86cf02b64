package cn.garbevel.bxtapp;

import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.Set;

import cn.garbevel.bxtapp.aichat.AIChatActivity;
import cn.garbevel.bxtapp.aichat.presentation.AIChatFragment;
import cn.garbevel.bxtapp.home.HomeActivity;
import cn.garbevel.bxtapp.home.presentation.assistant.AssistantFragment;
import cn.garbevel.bxtapp.home.presentation.bxt.BxtFragment;
import cn.garbevel.bxtapp.home.presentation.creator.CreatorFragment;
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawFragment;
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawFragmentInjector;
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawListFragment;
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.AIDrawListFragmentInjector;
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.ArticleListFragment;
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.ArticleListFragmentInjector;
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.CreateArticleActivity;
import cn.garbevel.bxtapp.home.presentation.creator.creatorcontent.CreateArticleActivityInjector;
import cn.garbevel.bxtapp.launcher.LauncherActivity;
import cn.garbevel.bxtapp.login.WechatLoginActivity;
import cn.garbevel.bxtapp.setting.AboutUsFragment;
import cn.garbevel.bxtapp.setting.SettingsFragment;
import cn.garbevel.bxtapp.setting.UserInfoFragment;
import cn.garbevel.bxtapp.setting.customerservice.CustomerServiceFragment;
import cn.garbevel.bxtapp.subscription.SubscriptionActivity;
import cn.garbevel.module_creator.activity.GuideActivity;
import cn.garbevel.sysapp.gallery.GalleryActivity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component types DaggerArchAppContext_HiltComponents_ApplicationC builds, one per scope.
 * Each also implements the Hilt entry points through which Hilt's component managers, Hilt's
 * default view-model factories and the *Injector interfaces of the Hilt_ bases reach it, and is a
 * GeneratedComponent, which Hilt's EntryPoints.get asks of a component handed to it directly.
 */
public final class ArchAppContext_HiltComponents {
    private ArchAppContext_HiltComponents() {
    }

    /**
     * Application scope; Hilt's ActivityRetainedComponentManager asks it for retained builders.
     */
    public abstract static class ApplicationC implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        public abstract void injectArchAppContext(ArchAppContext context);

        // Declared again here: the entry point's own declaration sits in a class Kotlin cannot see.
        @Override
        public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    /**
     * Survives configuration changes of one activity and owns that activity's retained lifecycle,
     * which Hilt dispatches when the activity's view models are cleared.
     */
    public abstract static class ActivityRetainedC implements GeneratedComponent, ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        public abstract ActivityComponentBuilder newActivityComponentBuilder();

        @Override
        public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return newActivityComponentBuilder();
        }

        @Override
        public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    /**
     * One per activity. The Hilt_ activity bases call the inject method named after their class.
     */
    public abstract static class ActivityC implements GeneratedComponent, ActivityComponent,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            DefaultViewModelFactories.ActivityEntryPoint,
            CreateArticleActivityInjector {

        public abstract Set<ViewModelProvider.Factory> getViewModelFactories();

        public abstract FragmentComponentBuilder newFragmentComponentBuilder();

        public abstract void injectHomeActivity(HomeActivity homeActivity);

        public abstract void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);

        public abstract void injectWechatLoginActivity(WechatLoginActivity wechatLoginActivity);

        public abstract void injectCreateArticleActivity(CreateArticleActivity createArticleActivity);

        public abstract void injectGuideActivity(GuideActivity guideActivity);

        public abstract void injectGalleryActivity(GalleryActivity galleryActivity);

        public abstract void injectLauncherActivity(LauncherActivity launcherActivity);

        public abstract void injectAIChatActivity(AIChatActivity aiChatActivity);

        @Override
        public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return newFragmentComponentBuilder();
        }

        /**
         * Hands Hilt this component's factory as the activity default; the application argument is
         * read by Hilt only when no default factory is given, so none is passed.
         */
        @Override
        public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    null, Collections.<String>emptySet(), null,
                    getViewModelFactories(), Collections.<ViewModelProvider.Factory>emptySet());
        }

        @Override
        public final void inject(CreateArticleActivity activity) {
            injectCreateArticleActivity(activity);
        }
    }

    /**
     * One per fragment. The *Injector interfaces name their method inject(); it runs the
     * component's inject method for that class.
     */
    public abstract static class FragmentC implements GeneratedComponent, FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            AIDrawFragmentInjector,
            AIDrawListFragmentInjector,
            ArticleListFragmentInjector {

        public abstract Set<ViewModelProvider.Factory> getViewModelFactories();

        public abstract void injectAboutUsFragment(AboutUsFragment aboutUsFragment);

        public abstract void injectBxtFragment(BxtFragment bxtFragment);

        public abstract void injectUserInfoFragment(UserInfoFragment userInfoFragment);

        public abstract void injectSettingsFragment(SettingsFragment settingsFragment);

        public abstract void injectAIDrawFragment(AIDrawFragment aiDrawFragment);

        public abstract void injectAssistantFragment(AssistantFragment assistantFragment);

        public abstract void injectAIChatFragment(AIChatFragment aiChatFragment);

        public abstract void injectArticleListFragment(ArticleListFragment articleListFragment);

        public abstract void injectCreatorFragment(CreatorFragment creatorFragment);

        public abstract void injectAIDrawListFragment(AIDrawListFragment aiDrawListFragment);

        public abstract void injectCustomerServiceFragment(CustomerServiceFragment customerServiceFragment);

        /**
         * Hands Hilt this component's factory as the fragment default (see ActivityC).
         */
        @Override
        public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    null, Collections.<String>emptySet(), null,
                    Collections.<ViewModelProvider.Factory>emptySet(), getViewModelFactories());
        }

        @Override
        public final void inject(AIDrawFragment fragment) {
            injectAIDrawFragment(fragment);
        }

        @Override
        public final void inject(AIDrawListFragment fragment) {
            injectAIDrawListFragment(fragment);
        }

        @Override
        public final void inject(ArticleListFragment fragment) {
            injectArticleListFragment(fragment);
        }
    }
}
