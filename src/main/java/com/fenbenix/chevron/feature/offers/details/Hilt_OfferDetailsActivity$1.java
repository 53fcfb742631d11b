/*
 * Listener that Hilt_OfferDetailsActivity registers so that, once a context becomes available, the
 * activity is injected through its component, with the shared injected flag keeping it to one run.
 */
package com.fenbenix.chevron.feature.offers.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_OfferDetailsActivity$1 implements OnContextAvailableListener {
  public final OfferDetailsActivity activity;

  public Hilt_OfferDetailsActivity$1(OfferDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
      OfferDetailsActivity activity = this.activity;
      // A second context-available callback finds the flag already set and does nothing.
      if (!activity.injected) {
          activity.injected = true;
          ((OfferDetailsActivity_GeneratedInjector) activity.generatedComponent())
                  .inject(activity);
      }
  }
}
