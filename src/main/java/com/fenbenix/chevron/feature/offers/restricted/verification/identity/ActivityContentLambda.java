/*
 * Supplies the composable content for the identity verification activity as one Function2 that
 * takes a composer and change flags and picks its behaviour by kind. Kind 0 wraps the content in
 * AppTheme and passes along a remembered lambda of kind 1 for the same activity. Any other kind
 * reads the loading, verification data and answers flows from the activity's view model and hands
 * them, with a remembered interaction handler, to IdentityVerificationScreen. Both branches skip
 * their body when the composer reports that nothing needs running.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ActivityContentLambda implements Function2 {
   public final int kind;
   public final IdentityVerificationActivity activity;

   public ActivityContentLambda(IdentityVerificationActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0:
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // When the low two bits of changed equal 2, the first argument is false and the
            // composer may skip this group; changed & 1 goes in as the second argument.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1986092704, changed, -1, "com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationActivity.onCreate.<anonymous> (IdentityVerificationActivity.kt:54)");
               }

               // The inner lambda is built with kind 1, so it takes the default branch below; its
               // key 312455402 matches the trace key used there, and rememberComposableLambda
               // keeps it stable across recompositions.
               AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(312455402, true, new ActivityContentLambda(this.activity, 1), composer, 54), composer, 48);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               // Skipping leaves the previously composed theme content in place.
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         // Every kind other than 0 lands here, including the kind 1 lambda created above.
         default:
            Composer screenComposer = (Composer)composerArg;
            int screenChanged = (Integer)changedArg;
            if (screenComposer.shouldExecute((screenChanged & 3) != 2, screenChanged & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(312455402, screenChanged, -1, "com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationActivity.onCreate.<anonymous>.<anonymous> (IdentityVerificationActivity.kt:55)");
               }

               MutableStateFlow loading = this.activity.getViewModel().isLoading();
               StateFlow verificationData = this.activity.getViewModel().getVerificationDataFlow();
               StateFlow answers = this.activity.getViewModel().getAnswersFlow();
               // Keeps the interaction handler across recompositions while the activity stays the same.
               boolean activityChanged = screenComposer.changedInstance(this.activity);
               Object interactionHandler = screenComposer.rememberedValue();
               // An empty slot means the value was never stored, so the first composition also
               // creates the handler.
               if (activityChanged || interactionHandler == Composer.Companion.getEmpty()) {
                  interactionHandler = new InteractionHandler(this.activity);
                  screenComposer.updateRememberedValue(interactionHandler);
               }
               // The remembered value is cast to Function1, so whatever is stored there must
               // implement it or this cast fails at runtime.
               IdentityVerificationScreenKt.IdentityVerificationScreen(loading, verificationData, answers, (Function1)interactionHandler, screenComposer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               screenComposer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
      }
   }
}
