/*
 * Listener that injects a DeleteAccountActivity when its context becomes available, through the
 * activity's component cast to the Hilt injector interface. Setting the injected flag first makes
 * any repeat call return immediately.
 */
package com.fenbenix.chevron.feature.home.account.delete;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DeleteAccountActivity$1 implements OnContextAvailableListener {
  public Hilt_DeleteAccountActivity$1(DeleteAccountActivity activity) {
    this.activity = activity;
  }

  public final DeleteAccountActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    DeleteAccountActivity_GeneratedInjector injector = ((DeleteAccountActivity_GeneratedInjector) activity.generatedComponent());
    injector.injectDeleteAccountActivity(activity);
  }

}
