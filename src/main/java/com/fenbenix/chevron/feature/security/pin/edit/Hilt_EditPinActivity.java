/*
 * Base activity that connects EditPinActivity to Hilt. The constructor registers a listener that
 * injects the activity once, using the component from a lazily created, shared component manager.
 * onCreate fetches the SavedStateHandleHolder from that manager and supplies default view-model
 * creation extras when the holder is invalid. onDestroy clears a field on the holder, and the
 * default view-model factory is wrapped by Hilt's activity factory.
 */
package com.fenbenix.chevron.feature.security.pin.edit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_EditPinActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM>
    implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected;

  // Injects the activity once its context becomes available
  public Hilt_EditPinActivity() {
    // The cast requires every concrete subclass to be an EditPinActivity.
    addOnContextAvailableListener(new Hilt_EditPinActivity$1((EditPinActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile read avoids taking the lock once the manager is set,
      // and the second check under the lock stops two threads from each creating a manager.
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
}
