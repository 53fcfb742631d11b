/*
 * Zero-argument callback on an EditPinViewModel. Type 0 turns loading on, clears the error message
 * and starts the resetPin coroutine through launchMain, while any other type calls changePin.
 */
package com.fenbenix.chevron.feature.security.pin.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditPinResetLambda implements Function0 {
  public final int type;
  public final EditPinViewModel model;

  public EditPinResetLambda(EditPinViewModel viewModel, int i) {
    type = i;
    model = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (type) {
      case 0: {
        Unit unit = Unit.INSTANCE;
        EditPinViewModel viewModel = model;
        viewModel.isLoading.setValue(true);
        viewModel.errorMessage.setValue(null);
        viewModel.launchMain(new EditPinViewModel$resetPin$1(viewModel, null));
        return unit;
      }
      default:
        model.changePin();
        return Unit.INSTANCE;
    }
  }
}
