/*
 * Base class for HomeActivity that wires in Hilt dependency injection. The constructor queues
 * member injection for when a context becomes available, and one lazily built component manager
 * serves both injection and generatedComponent. View models come from Hilt's activity factory
 * layered over the default one. onCreate takes the saved-state holder from the same manager, and
 * onDestroy releases part of it.
 */
package com.fenbenix.chevron.feature.home.main;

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

public abstract class Hilt_HomeActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_HomeActivity() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            // Members are injected only once, as soon as a context is available.
            HomeActivity activity = (HomeActivity) Hilt_HomeActivity.this;
            // The cast to HomeActivity above throws ClassCastException if this object is any other
            // subclass.
            if (!activity.injected) {
               activity.injected = true;
               ((HomeActivity_GeneratedInjector) activity.generatedComponent()).injectHomeActivity(activity);
            }
         }
      });
   }

   public final ActivityComponentManager getComponentManager() {
      // Double-checked locking: the volatile field lets the unlocked check see a fully built
      // manager, and the second check under componentManagerLock stops two threads from each
      // creating one.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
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
      return this.getComponentManager().generatedComponent();
   }

   public SavedStateHandleHolder savedStateHandleHolder;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a holder that is already
      // filled is left as it is.
      if (savedStateHandleHolder.isInvalid()) {
         savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The null check covers onDestroy running when onCreate never reached the assignment, for
      // example if super.onCreate threw.
      if (savedStateHandleHolder != null) {
         savedStateHandleHolder.i02IFpfWzi4g4f8nQ = null;
      }
   }
}
