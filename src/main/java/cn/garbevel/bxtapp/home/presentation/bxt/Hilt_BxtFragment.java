/*
 * Wires BxtFragment into Hilt. generatedComponent builds one FragmentComponentManager the first
 * time it is called. injectBxtFragment wraps the host context, stores the wrapper in
 * componentContext and casts the component to FragmentC to inject the fragment. getContext returns
 * that wrapper, and onGetLayoutInflater wraps each inflater the same way, so the context and
 * inflated views are both tied to this fragment. getDefaultViewModelProviderFactory prefers Hilt's
 * factory.
 */
package cn.garbevel.bxtapp.home.presentation.bxt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.android.base.app.fragment.BaseFragment;

import cn.garbevel.bxtapp.ArchAppContext_HiltComponents;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for BxtFragment that ties it to a fragment component; its fields are injected once, on the
 * first onAttach, before subclass attach code that follows super.onAttach.
 */
public abstract class Hilt_BxtFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;
    /**
     * Built at most once, through double-checked locking on componentManagerLock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * A non-null componentContext marks injection as done, so both onAttach overloads may call it.
     */
    private void injectBxtFragment() {
        if (this.componentContext == null) {
            // Reads super.getContext() because this class's own getContext returns
            // componentContext, which is still null here.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((ArchAppContext_HiltComponents.FragmentC) generatedComponent()).injectBxtFragment((BxtFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null until injection has run. Both onAttach overloads call super.onAttach first,
        // so the base onAttach also sees null.
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the base fragment's factory when Hilt returns none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectBxtFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapper tied to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The first attach always passes. Any later attach must come from the activity behind the
        // stored wrapper; otherwise checkArgument throws.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectBxtFragment();
    }
}
