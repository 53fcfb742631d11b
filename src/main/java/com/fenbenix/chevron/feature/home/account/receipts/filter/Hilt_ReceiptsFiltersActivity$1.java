/*
 * Listener that, once the activity's context becomes available, has the receipts filters activity
 * run its guarded injection step through inject2.
 */
package com.fenbenix.chevron.feature.home.account.receipts.filter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ReceiptsFiltersActivity$1 implements OnContextAvailableListener {
  public final ReceiptsFiltersActivity activity;

  public Hilt_ReceiptsFiltersActivity$1(final ReceiptsFiltersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    this.activity.inject2();
  }
}
