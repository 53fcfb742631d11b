/*
 * Base activity that connects the profile activity to Dagger Hilt. It lazily builds one
 * ActivityComponentManager and uses it to inject the activity once a context is available. It also
 * routes default view-model creation through Hilt's factory. onCreate takes the saved-state holder
 * from the manager, and onDestroy clears it.
 */
package com.fenbenix.chevron.feature.register.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_CompleteProfileActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * This uses double-checked locking: the volatile field and the shared lock let only one manager
   * be created, even under concurrent first calls.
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

  public Hilt_CompleteProfileActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        // The flag makes injection run only once, even if the context-available callback fires
        // again.
        if (!injected) {
          injected = true;
          ((CompleteProfileActivity_GeneratedInjector) generatedComponent()).inject((CompleteProfileActivity) Hilt_CompleteProfileActivity.this);
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is given the inherited factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An invalid holder receives the activity's default view-model creation extras before any view
    // model reads it.
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The null check covers destruction before onCreate assigned the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
