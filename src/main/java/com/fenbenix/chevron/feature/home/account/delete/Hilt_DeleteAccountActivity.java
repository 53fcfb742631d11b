/*
 * Hilt base for DeleteAccountActivity. The constructor registers the injecting listener, and the
 * ActivityComponentManager is created lazily under a lock. A SavedStateHandleHolder is fetched
 * after super.onCreate and released in onDestroy. ViewModels are produced by Hilt's activity
 * factory wrapping the default factory.
 */
package com.fenbenix.chevron.feature.home.account.delete;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DeleteAccountActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * This field is volatile because generatedComponentManager reads it without holding the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_DeleteAccountActivity() {
    super();
    addOnContextAvailableListener(new Hilt_DeleteAccountActivity$1((DeleteAccountActivity) this));
  }

  public final ActivityComponentManager generatedComponentManager() {
    if (componentManager == null) {
      // The field is rechecked inside the lock, so if several threads race, only the first creates
      // the manager.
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
    return generatedComponentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SavedStateHandleHolder savedStateHandleHolder = generatedComponentManager().getSavedStateHandleHolder();
    this.savedStateHandleHolder = savedStateHandleHolder;
    // The default ViewModel creation extras are set only on a holder that reports itself invalid.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Clears the holder's i02IFpfWzi4g4f8nQ field. The null check guards against a destroy that
      // comes before onCreate has stored a holder.
      savedStateHandleHolder.i02IFpfWzi4g4f8nQ = null;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
