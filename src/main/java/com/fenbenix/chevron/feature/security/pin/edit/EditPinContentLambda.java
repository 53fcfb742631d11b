/*
 * Compose content for the PIN-editing screen, chosen by an integer type. Type 0 wraps everything
 * in AppTheme and hands it a remembered composable built from a second instance of this class with
 * type 1. Any other type reads the view model's state flows and switcher from the activity and
 * passes them, with a remembered callback, to EditPinScreen. Both branches return Unit and do work
 * only when the composer says the group must run.
 */
package com.fenbenix.chevron.feature.security.pin.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;
import com.fenbenix.chevron.utils.custom.SwitcherController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class EditPinContentLambda implements Function2 {
  /**
   * Selects the branch in invoke: 0 builds the themed wrapper, and any other value builds the
   * screen itself.
   */
  public final int type;
  public final EditPinActivity activity;

  public EditPinContentLambda(EditPinActivity editPinActivity, int i) {
    type = i;
    activity = editPinActivity;
  }

  @Override
  public final Object invoke(Object composerValue, Object changed) {
    Composer composer = (Composer) composerValue;
    int intValue = (Integer) changed;

    switch (type) {
      case 0: {
        // The first argument is false only when the low two bits of the change mask equal 2; if
        // shouldExecute then returns false, the earlier output is reused by skipping to the group
        // end.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
          composer.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1299177760, intValue, -1, "com.fenbenix.chevron.feature.security.pin.edit.EditPinActivity.onCreate.<anonymous> (EditPinActivity.kt:56)");
          }
          // The inner lambda is created with type 1, so AppTheme's content runs the default branch
          // below.
          AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(421260586, true, new EditPinContentLambda(activity, 1), composer, 54), composer, 48);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      }
      default: {
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
          composer.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(421260586, intValue, -1, "com.fenbenix.chevron.feature.security.pin.edit.EditPinActivity.onCreate.<anonymous>.<anonymous> (EditPinActivity.kt:57)");
          }

          // Each flow is passed to the screen as the flow object itself, so the screen collects
          // the values and this branch does not read them.
          MutableStateFlow isLoading = activity.getViewModel().isLoading;
          StateFlow pinCreateEnabledFlow = activity.getViewModel().pinCreateEnabledFlow;
          StateFlow existingPinInputFlow = activity.getViewModel().existingPinInput;
          StateFlow existingPinErrorFlow = activity.getViewModel().pinErrorFlowState;
          StateFlow newConfirmPinFlow = activity.getViewModel().confirmPinInputFlow;
          StateFlow newPinFlow = activity.getViewModel().newPinInputFlow;
          StateFlow errorFlow = activity.getViewModel().errorFlowState;
          SwitcherController switcher = activity.getViewModel().switcher;

          // The callback is rebuilt only when a different activity instance arrives or nothing has
          // been remembered yet, so recompositions keep passing the same object to EditPinScreen.
          boolean changedInstance = composer.changedInstance(activity);
          Object rememberedValue = composer.rememberedValue();
          if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new EditPinHandler(activity, 3);
            composer.updateRememberedValue(rememberedValue);
          }

          EditPinScreenKt.EditPinScreen(isLoading, pinCreateEnabledFlow, existingPinInputFlow, existingPinErrorFlow, newConfirmPinFlow, newPinFlow, errorFlow, switcher, (Function1) rememberedValue, composer, 0);

          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      }
    }
  }
}
