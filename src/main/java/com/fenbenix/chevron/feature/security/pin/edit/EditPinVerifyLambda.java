/*
 * Callback that captures a PIN and, when invoked, turns loading on, clears the error message, then
 * starts the verifyExistingPin coroutine with that PIN through launchMain.
 */
package com.fenbenix.chevron.feature.security.pin.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditPinVerifyLambda implements Function0 {
  public final EditPinViewModel viewModel;
  public final String pin;

  public EditPinVerifyLambda(EditPinViewModel viewModel, String pin) {
    this.viewModel = viewModel;
    this.pin = pin;
  }

  @Override
  public final Object invoke() {
    viewModel.isLoading.setValue(true);
    viewModel.errorMessage.setValue(null);
    viewModel.launchMain(new EditPinViewModel$verifyExistingPin$1(viewModel, pin, null));
    return Unit.INSTANCE;
  }
}
