/*
 * Hilt base class placed between AddPayMethodActivity and BaseChevronActivity. It lazily creates
 * one ActivityComponentManager and exposes its component for injection. It also supplies Hilt's
 * view-model factory. Field injection runs from the context-available listener registered in the
 * constructor, which fires during super.onCreate. The saved-state handle holder is fetched in
 * onCreate and cleared in onDestroy.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AddPayMethodActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM> implements GeneratedComponentManagerHolder {
   public SavedStateHandleHolder savedStateHandleHolder;

   /**
    * Volatile so the double-checked creation below publishes a fully built manager to other
    * threads.
    */
   public volatile ActivityComponentManager componentManager;

   public final Object componentManagerLock = new Object();

   /**
    * Set by the context listener before injecting, so repeated context-available callbacks inject
    * only once.
    */
   public boolean injected = false;

   public Hilt_AddPayMethodActivity() {
      this.addOnContextAvailableListener(new Hilt_AddPayMethodActivity$1((AddPayMethodActivity) this));
   }

   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the unlocked check is the fast path, and the locked recheck stops
      // two threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so Hilt-provided view models get their dependencies, while other
      // view models fall back to the wrapped factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, by which point injection has already happened through the
      // context listener.
      this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
      // Creation extras are set only when the holder reports itself invalid.
      if (this.savedStateHandleHolder.isInvalid()) {
         this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // The holder is still null if onCreate never assigned it, so the null check avoids a crash
      // in that case.
      if (holder != null) {
         holder.i02IFpfWzi4g4f8nQ = null;
      }

   }
}
