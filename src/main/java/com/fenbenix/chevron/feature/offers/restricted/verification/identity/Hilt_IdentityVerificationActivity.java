/*
 * Base class that wires Hilt injection into the identity verification activity; its constructor
 * casts this to IdentityVerificationActivity, so any subclass must be one. One lazily created
 * activity component manager serves both generatedComponent, used for member injection once the
 * context is available, and the saved-state holder that onCreate fetches and onDestroy clears. The
 * default ViewModel factory is wrapped so view models can come from the Hilt graph.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_IdentityVerificationActivity<VM extends BaseChevronViewModel>
    extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile together with componentManagerLock gives double-checked creation, so threads racing
   * the first call all get one manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stops a second injection if the context-available callback fires again.
   */
  public boolean injected = false;

  public Hilt_IdentityVerificationActivity() {
    IdentityVerificationActivity activity = (IdentityVerificationActivity) this;
    // Injects the activity's members once, as soon as its context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (activity.injected) {
          return;
        }
        activity.injected = true;
        IdentityVerificationActivity_GeneratedInjector activityInjector = (IdentityVerificationActivity_GeneratedInjector) activity.generatedComponent();
        activityInjector.inject(activity);
      }
    });
  }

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
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetched after super.onCreate; an invalid holder is seeded with the default creation extras
    // so view model saved-state handles can be built.
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null when onCreate never reached the assignment.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
