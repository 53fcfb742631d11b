/*
 * Context-available callback that injects the BrowserSwitchActivity it was built with, using the
 * activity's own component.
 */
package com.fenbenix.chevron.utils.braintree;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BrowserSwitchActivity$1 implements OnContextAvailableListener {
  public final BrowserSwitchActivity activity;

  public Hilt_BrowserSwitchActivity$1(BrowserSwitchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    BrowserSwitchActivity activity = this.activity;
    // The activity's injected flag limits injection to one run even if the callback fires more
    // than once.
    if (!activity.injected) {
      activity.injected = true;
      ((BrowserSwitchActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
    }
  }
}
