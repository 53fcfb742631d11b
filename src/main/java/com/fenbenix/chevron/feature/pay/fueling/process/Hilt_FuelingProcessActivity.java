/*
 * Base activity that connects FuelingProcessActivity to the Hilt activity component. Its
 * constructor registers the context listener that performs injection. The component manager is
 * created lazily on first use, and view model creation goes through Hilt's factory. onCreate then
 * fetches the saved-state holder, and onDestroy clears one of the holder's fields.
 */
package com.fenbenix.chevron.feature.pay.fueling.process;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FuelingProcessActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_FuelingProcessActivity() {
        addOnContextAvailableListener(new Hilt_FuelingProcessActivity$1((FuelingProcessActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        // The volatile field plus the second check inside the lock ensure that concurrent first
        // callers create only one ActivityComponentManager; once it is set, later calls skip the
        // lock.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through Hilt, with the superclass
        // factory passed in as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // When the holder reports itself invalid, it is given this activity's default view model
        // creation extras.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.i02IFpfWzi4g4f8nQ = null;
        }
    }
}
