/*
 * Zero-argument action that sends one fixed SettingsInteractions singleton to a callback, chosen
 * by variant, and returns Unit. Values 0 through 7 each map to their own interaction. Any other
 * value, including 8, larger numbers and negatives, sends SecurityBiometricToggled.
 */
package com.fenbenix.chevron.feature.home.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsInteractionAction implements Function0 {
  // selects which interaction is sent to the callback
  public final int variant;

  public final Function1 callback;

  public SettingsInteractionAction(final Function1 callback, final int variant) {
    this.variant = variant;
    this.callback = callback;
  }

  /**
   * Whatever the callback returns is discarded, and every branch returns Unit.
   */
  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        this.callback.invoke(SettingsInteractions.Back.INSTANCE);
        return Unit.INSTANCE;
      case 1:
        this.callback.invoke(SettingsInteractions.ReceiptsPrintAtPump.INSTANCE);
        return Unit.INSTANCE;
      case 2:
        this.callback.invoke(SettingsInteractions.ReceiptsReceiveByEmail.INSTANCE);
        return Unit.INSTANCE;
      case 3:
        this.callback.invoke(SettingsInteractions.NotificationsPushToggled.INSTANCE);
        return Unit.INSTANCE;
      case 4:
        this.callback.invoke(SettingsInteractions.NotificationsSmsToggled.INSTANCE);
        return Unit.INSTANCE;
      case 5:
        this.callback.invoke(SettingsInteractions.NotificationsEmailToggled.INSTANCE);
        return Unit.INSTANCE;
      case 6:
        this.callback.invoke(SettingsInteractions.AgeRestrictedOpenTobaccoPreferences.INSTANCE);
        return Unit.INSTANCE;
      case 7:
        this.callback.invoke(SettingsInteractions.AgeRestrictedOpenAlcoholPreferences.INSTANCE);
        return Unit.INSTANCE;
      // For example, variant 8 or variant -1 both reach this branch and send
      // SecurityBiometricToggled.
      default:
        this.callback.invoke(SettingsInteractions.SecurityBiometricToggled.INSTANCE);
        return Unit.INSTANCE;
    }
  }
}
