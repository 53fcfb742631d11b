/*
 * Zero-argument action that saves one toggle value through SettingsViewModel. The variant selects
 * which of six coroutine bodies is built with the model and the captured enabled value. Each body
 * is handed to BuildersKt.kZDwBPcSM1QPWcFcEELASOT on the coroutineScope of the model's
 * localUserHelper, and invoke returns Unit.
 */
package com.fenbenix.chevron.feature.home.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class SettingsToggleAction implements Function0 {
  // selects which setting the new value is saved for
  public final int variant;

  public final SettingsViewModel model;

  /**
   * Captured at construction, so every invoke of this instance saves this same value rather than
   * reading a new one.
   */
  public final boolean enabled;

  public SettingsToggleAction(final SettingsViewModel model, final boolean enabled, final int variant) {
    this.variant = variant;
    this.model = model;
    this.enabled = enabled;
  }

  @Override
  public final Object invoke() {
    boolean enabled = this.enabled;
    SettingsViewModel model = this.model;
    switch (this.variant) {
      case 0:
        // The work runs in the scope held by localUserHelper, not in one owned by this action.
        BuildersKt.kZDwBPcSM1QPWcFcEELASOT(model.localUserHelper.coroutineScope, null, null, new SettingsViewModel$notificationsEmailToggled$3$1(model, enabled, null), 3);
        return Unit.INSTANCE;
      case 1:
        BuildersKt.kZDwBPcSM1QPWcFcEELASOT(model.localUserHelper.coroutineScope, null, null, new SettingsViewModel$notificationsPushToggled$3$1(model, enabled, null), 3);
        return Unit.INSTANCE;
      case 2:
        BuildersKt.kZDwBPcSM1QPWcFcEELASOT(model.localUserHelper.coroutineScope, null, null, new SettingsViewModel$notificationsSmsToggled$3$1(model, enabled, null), 3);
        return Unit.INSTANCE;
      case 3:
        BuildersKt.kZDwBPcSM1QPWcFcEELASOT(model.localUserHelper.coroutineScope, null, null, new SettingsViewModel$receiptsPrintAtPumpToggled$3$1(model, enabled, null), 3);
        return Unit.INSTANCE;
      case 4:
        BuildersKt.kZDwBPcSM1QPWcFcEELASOT(model.localUserHelper.coroutineScope, null, null, new SettingsViewModel$securityBiometricToggled$2$1(model, enabled, null), 3);
        return Unit.INSTANCE;
      // Variant 5 and any other value without its own case save the receive by email setting, for
      // example -1 or 9.
      default:
        BuildersKt.kZDwBPcSM1QPWcFcEELASOT(model.localUserHelper.coroutineScope, null, null, new SettingsViewModel$receiptsReceiveByEmail$3$1(model, enabled, null), 3);
        return Unit.INSTANCE;
    }
  }
}
