/*
 * Base for the tutorial activity: it builds one component manager on first use, injects through a
 * listener registered in the constructor once a context exists, and routes view-model creation
 * through the injection factory. onCreate reads the saved-state holder from that manager after the
 * superclass runs, and onDestroy clears a field on it.
 */
package com.fenbenix.chevron.feature.tutorial;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HowItWorksActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock;
   public SavedStateHandleHolder savedStateHandleHolder;
   public boolean injected;

   public Hilt_HowItWorksActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this.addOnContextAvailableListener(new Hilt_HowItWorksActivity$InjectionListener((HowItWorksActivity)this));
   }

   public final ActivityComponentManager getComponentManager() {
      // Double-checked: the second test under the lock stops two threads from each creating a
      // manager.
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
      // The superclass factory is passed in as the fallback that the injection factory wraps.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports invalid; a valid holder is left unchanged.
      if (this.savedStateHandleHolder.isInvalid()) {
         this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Null when onDestroy runs without onCreate having reached the assignment.
      if (this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.i02IFpfWzi4g4f8nQ = null;
      }

   }
}
