/*
 * Hilt wiring layer beneath OfferDetailsActivity. The constructor registers a listener that
 * injects the activity once its context is available. componentManager() lazily creates a single
 * ActivityComponentManager, which backs generatedComponent(), the saved-state holder and the view
 * model factory. onCreate takes the SavedStateHandleHolder only after super.onCreate, and
 * onDestroy drops its extras.
 */
package com.fenbenix.chevron.feature.offers.details;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_OfferDetailsActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManager() never hands another thread a
     * half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Shared with the context-available listener, which reads and sets it so inject runs at most
     * once per instance.
     */
    public boolean injected = false;

    public Hilt_OfferDetailsActivity() {
        // Casting this means any concrete subclass other than OfferDetailsActivity throws
        // ClassCastException here.
        this.addOnContextAvailableListener(new Hilt_OfferDetailsActivity$1((OfferDetailsActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
        if (this.savedStateHandleHolder.isInvalid()) {
            // Extras are filled in only when the holder reports itself invalid; a valid holder
            // keeps what it already has.
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Null when onCreate never reached the assignment above, so the guard stops a
        // NullPointerException on destroy.
        if (holder != null) {
            holder.extras = null;
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models get the Hilt activity factory, which wraps the factory the superclass would
        // have returned.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // Rechecked inside the lock, so two threads racing past the first null test still
            // create only one manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }
}
