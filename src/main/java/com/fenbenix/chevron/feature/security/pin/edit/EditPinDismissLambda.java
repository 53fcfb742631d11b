/*
 * Zero-argument callback whose action depends on type. Type 0 treats the target as an
 * EditPinActivity and calls startPinCreation(false) on its view model; any other type treats the
 * target as a one-argument function and sends it the Back interaction. The target's real class
 * must match the type, or the cast fails.
 */
package com.fenbenix.chevron.feature.security.pin.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditPinDismissLambda implements Function0 {
  public final int type;
  public final Object target;

  public EditPinDismissLambda(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    int type = this.type;
    Object target = this.target;

    switch (type) {
      case 0: {
        EditPinActivity activity = (EditPinActivity) target;
        EditPinActivity.Companion companion = EditPinActivity.Companion;

        activity.getViewModel()
            .startPinCreation(false);
        return Unit.INSTANCE;
      }
      default: {
        ((Function1) target).invoke(EditPinInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
      }
    }
  }
}
