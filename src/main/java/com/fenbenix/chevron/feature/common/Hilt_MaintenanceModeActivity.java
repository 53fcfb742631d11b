/*
 * Base class that wires Hilt injection into the MaintenanceModeActivity lifecycle. The constructor
 * registers a listener that injects on first context. The component manager is created lazily and
 * shared by generatedComponent and onCreate. onCreate fetches the saved-state holder and fills it
 * with default creation extras when it is invalid, and onDestroy clears those extras. View models
 * are built through Hilt's activity factory.
 */
package com.fenbenix.chevron.feature.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MaintenanceModeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;
    public final Object lock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MaintenanceModeActivity() {
        // The cast requires every instance to be a MaintenanceModeActivity; any other subclass
        // would throw ClassCastException here.
        addOnContextAvailableListener(new Hilt_MaintenanceModeActivity$1((MaintenanceModeActivity) this));
    }

    /**
     * Double-checked locking: the volatile field lets the outer check skip the lock once the
     * manager exists. The inner check, under the lock, stops two threads from each creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is kept in a field so that onDestroy can clear its extras later.
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Only an invalid holder receives the default extras; a valid one keeps what it already
        // has.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The null check covers a destroy that runs before onCreate stored the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }
}
