/*
 * Implements a two-argument composable body selected by lambdaId. Id 0 runs appTheme and hands it
 * a remembered composable lambda, which is another instance of this class with id 1 sharing the
 * same fragment. That inner body reads the onboarding state from the fragment's view model. It
 * renders the enrollment onboarding sheet with an event handler cached in the composition.
 */
package com.fenbenix.chevron.feature.home.account.help.tutorial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingSheetViewKt;
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingState;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content of the tutorial fragment: id 0 wraps the sheet in the app theme,
 * any other id renders the onboarding sheet itself.
 */
public final class TutorialComposeLambda implements Function2 {
  public final int lambdaId;
  public final TutorialFragment fragment;

  public TutorialComposeLambda(TutorialFragment fragment, int lambdaId) {
    this.lambdaId = lambdaId;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int lambdaId = this.lambdaId;
    Composer composer = (Composer) composerArg;
    // Compose change bitmask; its low two bits and bit 0 decide whether this call may be skipped.
    int changedFlags = (Integer) changedArg;
    switch (lambdaId) {
      case 0:
        // Skipping is possible only when the low bits read 2, meaning no input changed. For
        // example, flags 2 gives 2 & 3 = 2, so the composer may skip, while flags 3 gives 3 and
        // the body always runs.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1425750014, changedFlags, -1, "com.fenbenix.chevron.feature.home.account.help.tutorial.TutorialFragment.onCreateView.<anonymous>.<anonymous> (TutorialFragment.kt:22)");
          }
          AppThemeKt.appTheme(null, ComposableLambdaKt.rememberComposableLambda(-803988620, true, new TutorialComposeLambda(fragment, 1), composer, 54), composer, 48);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          // Skipping keeps the content emitted for this group on the previous run.
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      default:
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-803988620, changedFlags, -1, "com.fenbenix.chevron.feature.home.account.help.tutorial.TutorialFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (TutorialFragment.kt:23)");
          }
          TutorialFragment fragment = this.fragment;
          // The state is read from the view model on every execution, not cached in the
          // composition.
          EnrollmentOnboardingState onboardingState = ((TutorialViewModel) fragment.viewModelDelegate.getValue()).onboardingState;
          boolean changedInstance = composer.changedInstance(fragment);
          Object eventHandler = composer.rememberedValue();
          // A new handler is built on first composition, when the slot is still Empty, or when the
          // fragment instance changes; otherwise the cached one is reused, so the sheet gets a
          // stable callback.
          if (changedInstance || eventHandler == Composer.Companion.getEmpty()) {
            eventHandler = new TutorialEventHandler(fragment, 0);
            composer.updateRememberedValue(eventHandler);
          }
          EnrollmentOnboardingSheetViewKt.enrollmentOnboardingSheetView(onboardingState, (Function1) eventHandler, composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
  }
}
