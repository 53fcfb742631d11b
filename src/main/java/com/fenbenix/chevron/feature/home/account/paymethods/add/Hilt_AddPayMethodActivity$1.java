/*
 * Listener that the Hilt base activity registers in its constructor. When a context becomes
 * available, it injects the activity through the generated component. The activity's injected flag
 * makes sure this happens only once.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AddPayMethodActivity$1 implements OnContextAvailableListener {
   public final AddPayMethodActivity activity;

   public Hilt_AddPayMethodActivity$1(AddPayMethodActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      if (!this.activity.injected) {
         this.activity.injected = true;
         ((AddPayMethodActivity_GeneratedInjector)this.activity.generatedComponent()).injectAddPayMethodActivity(this.activity);
      }

   }
}
