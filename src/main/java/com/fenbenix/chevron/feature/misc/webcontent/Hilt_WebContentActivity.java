/*
 * Base activity for WebContentActivity that holds the Hilt wiring. Construction registers the
 * one-time injecting listener. getComponentManager creates the ActivityComponentManager on first
 * use, and generatedComponent, onCreate and, through generatedComponent, the listener all go
 * through it. The default view-model factory is Hilt's activity factory layered over the inherited
 * one. The saved-state handle holder is fetched in onCreate and has a field cleared in onDestroy.
 */
package com.fenbenix.chevron.feature.misc.webcontent;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WebContentActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
  public Hilt_WebContentActivity() {
    // Throws ClassCastException during construction if the concrete class is not
    // WebContentActivity.
    addOnContextAvailableListener(new Hilt_WebContentActivity$1((WebContentActivity) this));
  }

  public volatile ActivityComponentManager componentManager;

  /**
   * Dedicated lock object that guards the creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    // The outer check avoids taking the lock once the manager exists. The inner check stops two
    // threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.i02IFpfWzi4g4f8nQ = null;
    }
  }

  public boolean injected = false;
}
