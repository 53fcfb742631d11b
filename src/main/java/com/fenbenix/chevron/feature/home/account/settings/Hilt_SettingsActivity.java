/*
 * Base for the settings activity that links it to Hilt. The constructor registers a context
 * listener that performs injection, and the component manager is created lazily and shared.
 * onCreate takes the saved state handle holder from that manager, and onDestroy clears a field on
 * it. The default view model factory is replaced by one from DefaultViewModelFactories, wrapped
 * around the parent's factory.
 */
package com.fenbenix.chevron.feature.home.account.settings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.security.auth.BaseAuthActivity;
import com.fenbenix.chevron.feature.security.auth.BaseAuthViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SettingsActivity<VM extends BaseAuthViewModel> extends BaseAuthActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * volatile so that the unlocked null check in componentManager sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock;

  public boolean injected;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_SettingsActivity() {
    super();
    this.componentManagerLock = new Object();
    this.injected = false;
    addOnContextAvailableListener(new Hilt_SettingsActivity$1((SettingsActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The outer check skips the lock once a manager exists, and the inner
    // check stops two threads from each creating a manager.
    if(this.componentManager == null) {
        Object lock = this.componentManagerLock;
        synchronized(lock) {
            if(this.componentManager == null) {
                this.componentManager = new ActivityComponentManager(this);
            }
        }
    }

    return this.componentManager;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
    // Extras are supplied only when the holder reports itself invalid, so a holder that is already
    // set up is left as it is.
    if(this.savedStateHandleHolder.isInvalid()) {
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        holder.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = this.savedStateHandleHolder;
    // holder is still null if onCreate never assigned it, and this check avoids dereferencing it
    // in that case.
    if(holder != null) {
        holder.i02IFpfWzi4g4f8nQ = null;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
