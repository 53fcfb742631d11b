/*
 * Builds the Compose UI for HomeActivity as two nested content functions chosen by variant.
 * Variant 0 reads sixteen state flows from the activity's view model, remembers five
 * HomeActivityHandler callbacks and passes them all to HomeScreen. Any other variant wraps a
 * variant-0 instance in AppTheme. Both skip their body when the composer allows it, and they emit
 * trace events only while tracing is on.
 */
package com.fenbenix.chevron.feature.home.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class HomeContentLambda implements Function2 {
   public final int variant;
   public final HomeActivity activity;

   public HomeContentLambda(HomeActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only 0 selects the home screen body; every other value, including negatives, selects the
      // themed wrapper.
      switch (variant) {
         case 0:
            return homeScreenContent((Composer) composer, (Integer) changed);
         default:
            return themedContent((Composer) composer, (Integer) changed);
      }
   }

   private Object themedContent(Composer composer, int changed) {
      // With changed = 2, (2 & 3) == 2, so no parameter is reported changed and the composer
      // decides whether to skip to the group end. With changed = 0 or 1 the first argument is true
      // and the body runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         boolean tracing = ComposerKt.isTraceInProgress();
         if (tracing) {
            ComposerKt.traceEventStart(-1482507615, changed, -1, "com.fenbenix.chevron.feature.home.main.HomeActivity.onCreate.<anonymous> (HomeActivity.kt:356)");
         }

         // rememberComposableLambda keeps the inner content in the composition under key
         // 1639510635, the same key homeScreenContent traces with, and the new HomeContentLambda
         // built on each pass is handed to it as the current block.
         AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(1639510635, true, new HomeContentLambda(this.activity, 0), composer, 54), composer, 48);
         // This is checked again here instead of reusing tracing, so traceEventEnd follows the
         // tracing state at the end of the body.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private Object homeScreenContent(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         boolean tracing = ComposerKt.isTraceInProgress();
         if (tracing) {
            ComposerKt.traceEventStart(1639510635, changed, -1, "com.fenbenix.chevron.feature.home.main.HomeActivity.onCreate.<anonymous>.<anonymous> (HomeActivity.kt:357)");
         }

         // Every flow is read fresh from getViewModel on each recomposition, and the flow objects
         // themselves, not their current values, are passed on to HomeScreen.
         MutableStateFlow isLoading = this.activity.getViewModel().isLoading;
         StateFlow phoneEventsFlow = this.activity.getViewModel().localUserHelper.phoneEventsFlow;
         StateFlow enrollmentStateFlow = this.activity.getViewModel().enrollmentStateFlow;
         StateFlow headerState = this.activity.getViewModel().headerState;
         StateFlow rewardsState = this.activity.getViewModel().rewardsState;
         StateFlow rewardsLoadingState = this.activity.getViewModel().rewardsLoadingState;
         StateFlow carouselState = this.activity.getViewModel().carouselState;
         StateFlow surveysState = this.activity.getViewModel().surveysState;
         StateFlow offersState = this.activity.getViewModel().offersState;
         StateFlow offersLoadingState = this.activity.getViewModel().offersLoadingState;
         StateFlow referralLoadingState = this.activity.getViewModel().referralLoadingState;
         StateFlow manualRefreshState = this.activity.getViewModel().manualRefreshState;
         StateFlow walletState = this.activity.getViewModel().walletState;
         StateFlow navigationState = this.activity.getViewModel().navigationState;
         StateFlow initialLoadingFlow = this.activity.getViewModel().initialLoadingFlow;
         StateFlow sheetVisibleFlow = this.activity.getViewModel().sheetVisibleFlow;
         HomeActivity currentActivity = this.activity;
         // Each remember block below takes the next slot in the composer, so the five blocks must
         // keep this order; moving one would hand a cached handler of one variant to another
         // position. A new handler is built only on first composition, when the slot is empty, or
         // when changedInstance reports a different activity object.
         boolean instanceChanged = composer.changedInstance(currentActivity);
         Object remembered = composer.rememberedValue();
         if (instanceChanged || remembered == Composer.Companion.getEmpty()) {
            // Variant 2 becomes the first handler argument to HomeScreen, followed by variants 0,
            // 3, 4 and 5 in that order.
            remembered = new HomeActivityHandler(currentActivity, 2);
            composer.updateRememberedValue(remembered);
         }

         Function1 firstHandler = (Function1) remembered;
         currentActivity = this.activity;
         instanceChanged = composer.changedInstance(currentActivity);
         remembered = composer.rememberedValue();
         if (instanceChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new HomeActivityHandler(currentActivity, 0);
            composer.updateRememberedValue(remembered);
         }

         Function1 secondHandler = (Function1) remembered;
         currentActivity = this.activity;
         instanceChanged = composer.changedInstance(currentActivity);
         remembered = composer.rememberedValue();
         if (instanceChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new HomeActivityHandler(currentActivity, 3);
            composer.updateRememberedValue(remembered);
         }

         Function1 thirdHandler = (Function1) remembered;
         currentActivity = this.activity;
         instanceChanged = composer.changedInstance(currentActivity);
         remembered = composer.rememberedValue();
         if (instanceChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new HomeActivityHandler(currentActivity, 4);
            composer.updateRememberedValue(remembered);
         }

         Function1 fourthHandler = (Function1) remembered;
         currentActivity = this.activity;
         instanceChanged = composer.changedInstance(currentActivity);
         remembered = composer.rememberedValue();
         if (instanceChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new HomeActivityHandler(currentActivity, 5);
            composer.updateRememberedValue(remembered);
         }

         // The variant 5 handler is passed straight from remembered, which still holds the last
         // slot's value.
         HomeScreenKt.HomeScreen(
            isLoading,
            phoneEventsFlow,
            enrollmentStateFlow,
            headerState,
            rewardsState,
            rewardsLoadingState,
            carouselState,
            surveysState,
            offersState,
            offersLoadingState,
            referralLoadingState,
            manualRefreshState,
            walletState,
            navigationState,
            initialLoadingFlow,
            sheetVisibleFlow,
            firstHandler,
            secondHandler,
            thirdHandler,
            fourthHandler,
            (Function1) remembered,
            composer,
            0,
            0,
            0
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping leaves the previous HomeScreen output and its remembered handlers in place.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
