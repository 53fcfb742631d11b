/*
 * Implements a composable body whose branch is picked by lambdaId, each branch rendering one
 * bottom sheet from the same state flow and event callback. Ids 0 and 2 render the referral-code
 * sheet and id 3 the successful-redeem sheet. Id 1 and every other id render the offer-activation
 * sheet. The activation branches wrap the callback in a MyAccountInteractionMapper, built with 10
 * for id 1 and 28 otherwise. That mapper is kept in the composition and rebuilt only when the
 * callback changes. Each branch may be skipped when Compose reports its inputs unchanged.
 */
package com.fenbenix.chevron.feature.home.account.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountInteractionMapper;
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetViewKt;
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetViewKt;
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsSuccessfulRedeemBottomSheetViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Bottom sheet content shared by several screens; the id selects which sheet is rendered
 * from the given state flow and event callback.
 */
public final class MenuComposeLambda implements Function2 {
  public final int lambdaId;
  /**
   * Handed to every branch's sheet, not only the referral one.
   */
  public final StateFlow referralCodeState;
  /**
   * Sheets for ids 0, 2 and 3 receive this callback directly; the activation sheets get it through
   * a mapper.
   */
  public final Function1 onEventReceived;

  public MenuComposeLambda(StateFlow referralCodeState, Function1 onEventReceived, int lambdaId) {
    this.lambdaId = lambdaId;
    this.referralCodeState = referralCodeState;
    this.onEventReceived = onEventReceived;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int lambdaId = this.lambdaId;
    Composer composer = (Composer) composerArg;
    int changedFlags = (Integer) changedArg;
    // Ids are not range-checked: any value outside 0 to 3 falls into the default branch.
    switch (lambdaId) {
      case 0:
        // The body can be skipped only when the low two bits equal 2. For example, flags 2 gives 2
        // & 3 = 2 and allows skipping, while flags 1 gives 1 and forces the body to run.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1513516374, changedFlags, -1, "com.fenbenix.chevron.feature.home.account.menu.MenuScreen.<anonymous> (MenuScreen.kt:377)");
          }
          ReferralCodeBottomSheetViewKt.referralCodeBottomSheetView(referralCodeState, onEventReceived, composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          // Skipping keeps whatever this group emitted last time.
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 1:
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(606358894, changedFlags, -1, "com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView.<anonymous> (HomeContentLoggedInView.kt:135)");
          }
          Function1 function = onEventReceived;
          // changed compares the callback with the value recorded on the previous run, so a new
          // callback forces a fresh mapper.
          boolean changed = composer.changed(function);
          Object mapper = composer.rememberedValue();
          // Empty marks the first composition, when no mapper has been stored yet.
          if (changed || mapper == Composer.Companion.getEmpty()) {
            mapper = new MyAccountInteractionMapper(function, 10);
            composer.updateRememberedValue(mapper);
          }
          Function1 rememberedMapper = (Function1) mapper;
          BybeOfferActivationBottomSheetViewKt.bybeOfferActivationBottomSheetView(referralCodeState, rememberedMapper, composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 2:
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1436489831, changedFlags, -1, "com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView.<anonymous> (HomeContentLoggedInView.kt:166)");
          }
          // Identical to id 0 apart from its trace key and label.
          ReferralCodeBottomSheetViewKt.referralCodeBottomSheetView(referralCodeState, onEventReceived, composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 3:
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1589772314, changedFlags, -1, "com.fenbenix.chevron.feature.offers.details.views.OfferDetailsScreen.<anonymous>.<anonymous> (OfferDetailsScreen.kt:389)");
          }
          // The redeem sheet gets the callback unwrapped, unlike the activation branches.
          OfferDetailsSuccessfulRedeemBottomSheetViewKt.offerDetailsSuccessfulRedeemBottomSheetView(referralCodeState, onEventReceived, composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      default:
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1466868377, changedFlags, -1, "com.fenbenix.chevron.feature.offers.details.views.OfferDetailsScreen.<anonymous>.<anonymous> (OfferDetailsScreen.kt:401)");
          }
          Function1 function = onEventReceived;
          boolean changed = composer.changed(function);
          Object mapper = composer.rememberedValue();
          if (changed || mapper == Composer.Companion.getEmpty()) {
            // Same caching pattern as id 1, but the mapper is built with 28 instead of 10.
            mapper = new MyAccountInteractionMapper(function, 28);
            composer.updateRememberedValue(mapper);
          }
          Function1 rememberedMapper = (Function1) mapper;
          BybeOfferActivationBottomSheetViewKt.bybeOfferActivationBottomSheetView(referralCodeState, rememberedMapper, composer, 0);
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
