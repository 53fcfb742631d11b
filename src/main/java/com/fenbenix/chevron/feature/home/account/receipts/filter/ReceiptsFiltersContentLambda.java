/*
 * Compose content for the receipts filters screen, where one class fills two roles chosen by
 * variant. Variant 0 builds a variant 1 instance of the same class, with the same activity and
 * launcher, and draws it inside AppTheme. Variant 1 takes the view model's items flow and draws
 * ReceiptsFiltersScreen with a back action and a second action bound to the activity and launcher.
 * Each role asks the composer whether it must run, and skips to the end of its group when it need
 * not.
 */
package com.fenbenix.chevron.feature.home.account.receipts.filter;

import actions.CapturedAction;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import callbacks.PairCallback;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ReceiptsFiltersContentLambda implements Function2 {
  // 0 wraps the screen in the app theme, any other value draws the screen itself
  public final int variant;

  public final ReceiptsFiltersActivity activity;

  public final ActivityResultLauncher launcher;

  public ReceiptsFiltersContentLambda(final ReceiptsFiltersActivity activity, final ActivityResultLauncher launcher, final int variant) {
    this.variant = variant;
    this.activity = activity;
    this.launcher = launcher;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object forceArg) {
    Composer $composer = (Composer) composerArg;
    int $force = (Integer) forceArg;
    ReceiptsFiltersActivity activity = this.activity;
    ActivityResultLauncher launcher = this.launcher;
    switch (this.variant) {
      case 0:
        // shouldExecute gets whether the low two bits of $force differ from 2, plus the lowest
        // bit. When it declines, skipToGroupEnd keeps this group's earlier output instead of
        // running the body.
        if($composer.shouldExecute(($force & 3) != 2, $force & 1)) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1458815520, $force, -1, "com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersActivity.onCreate.<anonymous> (ReceiptsFiltersActivity.kt:33)");
            }

            // The inner content is a new variant 1 instance passed through
            // rememberComposableLambda, so it shares this instance's activity and launcher.
            AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(31675798, true, new ReceiptsFiltersContentLambda(activity, launcher, 1), $composer, 54), $composer, 48);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
      default:
        if($composer.shouldExecute(($force & 3) != 2, $force & 1)) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(31675798, $force, -1, "com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersActivity.onCreate.<anonymous>.<anonymous> (ReceiptsFiltersActivity.kt:34)");
            }

            // The StateFlow itself is passed to the screen, not a snapshot of its current value.
            StateFlow items = activity.getViewModel().getItems();
            // The back action is rebuilt only when the activity instance changed or nothing is
            // stored yet, so recompositions reuse the same object.
            boolean invalid = $composer.changedInstance(activity);
            Object remembered = $composer.rememberedValue();
            if(invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new CapturedAction(activity, 26);
                $composer.updateRememberedValue(remembered);
            }

            Function0 onBack = (Function0) remembered;
            // The bitwise OR calls changedInstance on both the activity and the launcher and never
            // stops after the first, so either change rebuilds the action.
            invalid = $composer.changedInstance(activity) | $composer.changedInstance(launcher);
            remembered = $composer.rememberedValue();
            if(invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new PairCallback(26, activity, launcher);
                $composer.updateRememberedValue(remembered);
            }

            // Remembered slots are matched by position, so the two remember blocks must run in the
            // same order on every composition or each would read the other's stored value.
            ReceiptsFiltersScreenKt.ReceiptsFiltersScreen(items, onBack, (Function0) remembered, $composer, 0);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
  }
}
