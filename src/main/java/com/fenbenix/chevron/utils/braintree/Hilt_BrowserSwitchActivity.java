/*
 * Base for BrowserSwitchActivity that wires Hilt into the activity lifecycle: the constructor
 * registers injection for when a context is available, onCreate fetches the saved-state holder
 * from the lazily built component manager, and onDestroy clears it. ViewModels come from a Hilt
 * factory wrapping the default one.
 */
package com.fenbenix.chevron.utils.braintree;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BrowserSwitchActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public SavedStateHandleHolder savedStateHandleHolder;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_BrowserSwitchActivity() {
    // Registered in the constructor so the listener is in place before any context-available
    // event.
    addOnContextAvailableListener(new Hilt_BrowserSwitchActivity$1((BrowserSwitchActivity) this));
  }

  /**
   * Double-checked locking on the volatile field builds at most one manager, even across threads.
   */
  public final ActivityComponentManager getComponentManager() {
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read after super.onCreate; an invalid holder is given this activity's default ViewModel
    // creation extras.
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    // Null when onCreate never reached the assignment above.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
