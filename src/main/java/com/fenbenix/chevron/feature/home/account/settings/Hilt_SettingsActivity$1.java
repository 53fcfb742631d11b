/*
 * Listener that injects the settings activity once its context is available. It does the work
 * inline: it checks the activity's injected flag, sets it, then injects through the generated
 * component cast to SettingsActivity_GeneratedInjector.
 */
package com.fenbenix.chevron.feature.home.account.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SettingsActivity$1 implements OnContextAvailableListener {
  public final SettingsActivity activity;

  public Hilt_SettingsActivity$1(final SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    SettingsActivity target = this.activity;
    if(!target.injected) {
        target.injected = true;
        ((SettingsActivity_GeneratedInjector) target.generatedComponent()).inject(target);
    }
  }
}
