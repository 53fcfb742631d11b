/*
 * Sets up Hilt for the fueling details activity. It lazily builds one ActivityComponentManager,
 * injects the activity through a context listener, routes view-model creation through Hilt's
 * factory, and manages a SavedStateHandleHolder between onCreate and onDestroy.
 */
package com.fenbenix.chevron.feature.pay.fueling.details;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.pay.BasePayActivity;
import com.fenbenix.chevron.feature.pay.BasePayViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FuelingDetailsActivity<VM extends BasePayViewModel> extends BasePayActivity<VM>
    implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager(). It is volatile so the unlocked first check sees a
   * fully built instance.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Read and set by the context listener, so injection runs at most once per instance.
   */
  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_FuelingDetailsActivity() {
    super();
    // Injection runs once the context becomes available
    this.addOnContextAvailableListener(new Hilt_FuelingDetailsActivity$1((FuelingDetailsActivity) this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is returned, with the superclass factory given as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two managers.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder receives this activity's default view-model creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    // The holder is assigned only in onCreate, so this check covers a destroy that happens without
    // it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.extras = null;
    }
  }
}
