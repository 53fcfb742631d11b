/*
 * Compose content for the link-rewards screen, built as two levels of one function type. Kind 0
 * applies AppTheme and nests a kind-1 instance of itself as the theme's content. Kind 1 reads the
 * loading flow, the text field handler and the loading state from the activity's view model. It
 * passes them, with an interaction callback, to LinkRewardsScreen. Both branches skip their body
 * when Compose allows it, and they emit trace events only while a trace is in progress.
 */
package com.fenbenix.chevron.feature.rewards.link;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class LinkRewardsContent implements Function2 {
   // 0 wraps the screen in the app theme, any other value renders the screen itself.
   public final int kind;
   public final LinkRewardsActivity activity;

   public LinkRewardsContent(LinkRewardsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      LinkRewardsActivity activity = this.activity;
      switch (kind) {
         case 0: {
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // When the low two bits of changed equal 2, the body may be skipped; bit 0 is passed
            // to shouldExecute alongside that test.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1391829163, changed, -1, "com.fenbenix.chevron.feature.rewards.link.LinkRewardsActivity.onCreate.<anonymous> (LinkRewardsActivity.kt:31)");
               }

               // The inner content is wrapped by rememberComposableLambda under the same key the
               // kind-1 branch traces with, so recompositions reuse one lambda holder instead of
               // building a new one each time.
               AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(342193355, true, new LinkRewardsContent(activity, 1), composer, 54), composer, 48);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               // Skipping keeps the group's previous output rather than emitting the theme again.
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(342193355, changed, -1, "com.fenbenix.chevron.feature.rewards.link.LinkRewardsActivity.onCreate.<anonymous>.<anonymous> (LinkRewardsActivity.kt:32)");
               }

               MutableStateFlow isLoading = activity.getViewModel().isLoading;
               TextFieldHandler textFieldHandler = activity.getViewModel().textFieldHandler;
               StateFlow isLoadingState = activity.getViewModel().isLoadingState;
               // The interaction handler is cached in the composition and rebuilt only when the
               // activity instance changes or nothing is stored yet, so recompositions hand
               // LinkRewardsScreen the same callback.
               boolean changedInstance = composer.changedInstance(activity);
               Object onInteract = composer.rememberedValue();
               if (changedInstance || onInteract == Composer.Companion.getEmpty()) {
                  onInteract = new LinkRewardsInteractionHandler(activity, 0);
                  composer.updateRememberedValue(onInteract);
               }

               LinkRewardsScreenKt.LinkRewardsScreen(isLoading, textFieldHandler, isLoadingState, (Function1) onInteract, composer, 0);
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
