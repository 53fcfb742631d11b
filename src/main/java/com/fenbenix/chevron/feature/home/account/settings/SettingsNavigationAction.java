/*
 * Zero-argument action whose variant decides how the stored object is used. For 0 and 1 the object
 * must be a Function0 and is simply invoked. For any other value it must be a SettingsActivity,
 * which opens the system security settings and falls back to the general settings screen.
 */
package com.fenbenix.chevron.feature.home.account.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsNavigationAction implements Function0 {
  // 0 and 1 run a wrapped Function0, any other value opens the system security settings
  public final int variant;

  public final Object activity;

  public SettingsNavigationAction(final Object activity, final int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        ((Function0) this.activity).invoke();
        return Unit.INSTANCE;
      case 1:
        ((Function0) this.activity).invoke();
        return Unit.INSTANCE;
      default:
        // Precondition: activity must be a SettingsActivity here and a Function0 for variants 0
        // and 1. Otherwise the cast throws ClassCastException.
        Context context = (SettingsActivity) this.activity;

        try {
            String action = "android.settings.SECURITY_SETTINGS";
            Intent intent = new Intent(action);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // fall back to the general settings screen
            context.startActivity(new Intent("android.settings.SETTINGS"));
        }

        return Unit.INSTANCE;
    }
  }
}
