/*
 * Listens for the activity's context becoming available and then asks the activity's Hilt
 * component to inject it, using the activity's injected flag as a guard.
 */
package com.fenbenix.chevron.feature.pay.fueling.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FuelingDetailsActivity$1 implements OnContextAvailableListener {
  public final FuelingDetailsActivity activity;

  public Hilt_FuelingDetailsActivity$1(FuelingDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    FuelingDetailsActivity activity = this.activity;
    // Inject only on the first call
    if (!activity.injected) {
      // The flag is set before injecting, so it stays true even if injectActivity throws.
      activity.injected = true;
      ((FuelingDetailsActivity_GeneratedInjector) activity.generatedComponent()).injectActivity(activity);
    }
  }
}
