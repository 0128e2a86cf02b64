/*
 * Sets up LauncherActivity for Hilt injection. generatedComponent builds one
 * ActivityComponentManager the first time it is called and returns that manager's component.
 * onCreate casts the component to ActivityC and injects the activity.
 * getDefaultViewModelProviderFactory prefers Hilt's factory, so view models with injected
 * constructors, such as LauncherViewModel, can be built through the default provider.
 */
package cn.garbevel.bxtapp.launcher;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.base.app.AppBaseActivity;

import cn.garbevel.bxtapp.ArchAppContext_HiltComponents;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for LauncherActivity that ties it to an activity component and injects its fields in
 * onCreate.
 */
public abstract class Hilt_LauncherActivity extends AppBaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Created at most once, by double-checked locking on componentManagerLock; volatile lets other
     * threads see the finished manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // Uses the base activity's factory when Hilt returns none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        ((ArchAppContext_HiltComponents.ActivityC) generatedComponent()).injectLauncherActivity((LauncherActivity) this);
        // Injection comes before super.onCreate so that fields are already set when the base
        // activity's onCreate code runs.
        super.onCreate(bundle);
    }
}
