/*
 * Listener that the receipts activity registers in its constructor: on the first Context callback
 * it sets the activity's injected flag, then casts generatedComponent() to
 * ReceiptsActivity_GeneratedInjector and calls injectActivity on the activity.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ReceiptsActivity$1 implements OnContextAvailableListener {
   public final ReceiptsActivity activity;

   public Hilt_ReceiptsActivity$1(ReceiptsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      ReceiptsActivity this_ = this.activity;
      // Inject only once, the first time a context becomes available.
      if (!this_.injected) {
         this_.injected = true;
         ((ReceiptsActivity_GeneratedInjector)this_.generatedComponent()).injectActivity(this_);
      }

   }
}
