/*
 * Base for the store selector bottom dialog that connects Hilt injection to the fragment
 * lifecycle. On attach it wraps the host context in a FragmentContextWrapper and then injects the
 * dialog once through the lazily built fragment component. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so lookups and inflated views see the fragment's component. The fields
 * contextWrapper, contextCreated and injected are shared state across these methods, and
 * generatedComponent builds the component manager under componentLock.
 */
package com.fenbenix.chevron.feature.home.storeselector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronBottomDialogFragment;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_StoreSelectorDialog<VM extends BaseChevronViewModel> extends BaseChevronBottomDialogFragment<VM> implements GeneratedComponentManagerHolder {
    /**
     * Set by initContext from the FragmentGetContextFix flag; when true, getContext keeps
     * returning the wrapper even after super.getContext() is null.
     */
    public boolean contextCreated = false;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContext() {
        // The wrapper is built once, from the context present at the first call, and is never
        // replaced afterwards.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so this returns null unless contextCreated was
        // set, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this dialog get a context wrapped around the inflater, so they
        // resolve to the fragment's component rather than the activity's.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The injected flag makes injection happen once, even if both onAttach overloads run or
        // the dialog is attached again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((StoreSelectorDialog_GeneratedInjector) generatedComponent()).injectStoreSelectorDialog((StoreSelectorDialog) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // An existing wrapper must belong to this same activity, because initContext never
        // rebuilds it; attaching to a different activity fails this check.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((StoreSelectorDialog_GeneratedInjector) generatedComponent()).injectStoreSelectorDialog((StoreSelectorDialog) this);
    }
}
