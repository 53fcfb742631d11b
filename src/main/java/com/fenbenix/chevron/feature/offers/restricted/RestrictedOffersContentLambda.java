/*
 * Compose content for the restricted-offers enrollment screen, packed into one Function2 whose
 * variant picks the body. Variant 0 draws the app theme and passes it a remembered lambda built
 * from a new instance with variant 1. That inner body reads the uiState and loadingState flows
 * from the activity's view model and hands them to RestrictedOffersEnrollmentScreen along with an
 * interaction callback. Both bodies follow the same Compose convention: they take a Composer and a
 * changed bitmask, and they return Unit.
 */
package com.fenbenix.chevron.feature.offers.restricted;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class RestrictedOffersContentLambda implements Function2 {

   // 0 wraps the content in the app theme, any other value renders the screen
   public final int variant;
   public final  RestrictedOffersEnrollmentActivity activity;

   public RestrictedOffersContentLambda( RestrictedOffersEnrollmentActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (variant) {
         case 0: {
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // The low two bits of changed describe input stability. A value of 2 in those bits
            // means nothing changed, so unless bit 0 forces execution, composition jumps to
            // skipToGroupEnd. For example, changed = 2 gives (2 & 3) != 2 as false and changed & 1
            // as 0.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(716056969, changed, -1, "com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity.onCreate.<anonymous> (RestrictedOffersEnrollmentActivity.kt:24)");
               }

               // A variant-1 instance is wrapped as a remembered composable lambda, so the theme
               // gets the screen body as its content slot.
               AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(842461267, true, new  RestrictedOffersContentLambda(activity, 1), composer, 54), composer, 48);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            Lazy viewModelLazy = activity.viewModelLazy;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(842461267, changed, -1, "com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity.onCreate.<anonymous>.<anonymous> (RestrictedOffersEnrollmentActivity.kt:25)");
               }

               // Both flows come from one view model instance, which viewModelLazy resolves on its
               // first getValue and reuses after that.
               StateFlow uiState = ((RestrictedOffersEnrollmentViewModel) viewModelLazy.getValue()).uiState;
               StateFlow loadingState = ((RestrictedOffersEnrollmentViewModel) viewModelLazy.getValue()).loadingState;
               boolean changedInstance = composer.changedInstance(activity);
               Object onInteraction = composer.rememberedValue();
               // The dispatcher is rebuilt only when the activity instance changed or nothing has
               // been remembered yet, so later recompositions reuse the same callback object.
               if (changedInstance || onInteraction == Composer.Companion.getEmpty()) {
                  onInteraction = new InteractionDispatcher(activity, 10);
                  composer.updateRememberedValue(onInteraction);
               }
               RestrictedOffersEnrollmentScreenKt.RestrictedOffersEnrollmentScreen(uiState, loadingState, (Function1) onInteraction, composer, 0);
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
}
