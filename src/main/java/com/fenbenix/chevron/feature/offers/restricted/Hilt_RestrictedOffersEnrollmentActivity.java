/*
 * Base activity that wires a RestrictedOffersEnrollmentActivity into Hilt. The constructor
 * registers a listener that injects the subclass once a context exists. componentManager() builds
 * the component holder lazily, and onCreate takes the saved-state holder from it. Default view
 * model requests go through Hilt's activity factory, which wraps the stock factory. The cast in
 * the constructor needs the concrete instance to be a RestrictedOffersEnrollmentActivity, or
 * construction throws ClassCastException.
 */
package com.fenbenix.chevron.feature.offers.restricted;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RestrictedOffersEnrollmentActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RestrictedOffersEnrollmentActivity() {
        addOnContextAvailableListener(new Hilt_RestrictedOffersEnrollmentActivity$1(( RestrictedOffersEnrollmentActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile read lets later calls skip the lock, and the
            // second null check stops two threads from each creating a manager.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder is given this activity's default creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Clearing the extras on destroy drops the holder's reference to them.
            savedStateHandleHolder.extras = null;
        }
    }
}
