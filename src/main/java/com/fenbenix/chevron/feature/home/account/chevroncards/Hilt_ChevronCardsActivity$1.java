/*
 * Listener that injects a ChevronCardsActivity once its context becomes available, using the
 * activity's component cast to the Hilt injector interface. Setting the activity's injected flag
 * first turns any later call into a no-op.
 */
package com.fenbenix.chevron.feature.home.account.chevroncards;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ChevronCardsActivity$1 implements OnContextAvailableListener {
  public Hilt_ChevronCardsActivity$1(ChevronCardsActivity activity) {
    this.activity = activity;
  }

  public final ChevronCardsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ChevronCardsActivity_GeneratedInjector injector = ((ChevronCardsActivity_GeneratedInjector) activity.generatedComponent());
    injector.injectChevronCardsActivity(activity);
  }

}
