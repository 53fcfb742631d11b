/*
 * Compose content lambda for the add-pay-method activity, split into two variants by classId.
 * Variant 0 wraps a remembered instance of variant 1 in AppTheme. Variant 1 reads the view model's
 * state and renders AddPayMethodScreen with an event handler kept in the composer's remembered
 * slot. Both follow the Compose skip protocol, skipping to the end of their group when the changed
 * flags allow it.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.account.paymethods.add.views.AddPayMethodScreenKt;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddPayMethodContent implements Function2 {
   public final int classId;
   public final AddPayMethodActivity activity;

   public AddPayMethodContent(AddPayMethodActivity activity, int classId) {
      this.classId = classId;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit result;
      // Placeholder values: both ternaries below reduce to "execute unless the low two bits of
      // changed equal 2".
      boolean fallbackFalse = false;
      boolean fallbackTrue = true;
      Composer composer = (Composer) composerArg;
      // Compose change bitmask. For example changed = 2 gives (2 & 3) == 2, so shouldExecute gets
      // false and the composer may skip; changed = 0 gives true and the body runs.
      int changed = (Integer) changedArg;
      // Variant 0 wraps the screen in the app theme; the other variant renders the screen itself.
      switch(this.classId) {
      case 0:
         AddPayMethodActivity.Companion companion = AddPayMethodActivity.Companion;
         if (composer.shouldExecute((changed & 3) != 2 ? true : fallbackFalse, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-843612918, changed, -1, "com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity.onCreate.<anonymous> (AddPayMethodActivity.kt:146)");
            }

            // The key 981942868 matches the trace key of variant 1 and must stay stable, so
            // recomposition reuses the same lambda instead of creating a new group.
            AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(981942868, true, new AddPayMethodContent(this.activity, 1), composer, 54), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            // Skipping still has to advance the composer past this group so the slot table stays
            // aligned.
            composer.skipToGroupEnd();
         }

         result = Unit.INSTANCE;
         break;
      default:
         companion = AddPayMethodActivity.Companion;
         if (composer.shouldExecute((changed & 3) == 2 ? false : fallbackTrue, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(981942868, changed, -1, "com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity.onCreate.<anonymous>.<anonymous> (AddPayMethodActivity.kt:147)");
            }

            // The state is read on every run of this body, so the screen receives the view model's
            // current state object.
            AddPayMethodState state = this.activity.getViewModel().state;
            // True when the activity instance differs from the one seen last time, which forces
            // the handler to be rebuilt.
            boolean invalid = composer.changedInstance(this.activity);
            Object value = composer.rememberedValue();
            // The handler is rebuilt only on a changed activity or an empty slot, so
            // AddPayMethodScreen otherwise gets the same Function1 instance across recompositions.
            if (invalid || value == Composer.Companion.getEmpty()) {
               value = new AddPayMethodInvokeHandler(this.activity, 2);
               composer.updateRememberedValue(value);
            }

            AddPayMethodScreenKt.AddPayMethodScreen(state, (Function1)value, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         result = Unit.INSTANCE;
      }

      return result;
   }
}
