/*
 * Hilt base class for the receipts activity. The constructor registers a context listener that
 * injects the activity once. getActivityComponentManager lazily builds the
 * ActivityComponentManager, which generatedComponent and onCreate both read from, and the default
 * view model factory is wrapped by Hilt's. onCreate fetches the SavedStateHandleHolder from that
 * manager and gives it the default creation extras when it reports itself invalid; onDestroy drops
 * those extras again.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronActivity;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ReceiptsActivity<VM extends BaseChevronViewModel> extends BaseChevronActivity<VM>
        implements GeneratedComponentManagerHolder {
   public SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
    * built manager; it is written only while holding componentManagerLock.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Set by the context listener before injection, so injectActivity runs at most once per
    * activity instance.
    */
   public boolean injected = false;

   public Hilt_ReceiptsActivity() {
      this.addOnContextAvailableListener(new Hilt_ReceiptsActivity$1((ReceiptsActivity)this));
   }

   // Lazily creates the component manager using double-checked locking.
   public final ActivityComponentManager getActivityComponentManager() {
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
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getActivityComponentManager().generatedComponent();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.savedStateHandleHolder = this.getActivityComponentManager().getSavedStateHandleHolder();
      if (this.savedStateHandleHolder.isInvalid()) {
         SavedStateHandleHolder holder = this.savedStateHandleHolder;
         holder.setExtras(this.getDefaultViewModelCreationExtras());
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.extras = null;
      }

   }
}
