/*
 * Adapts one generic interaction sink into typed one-argument callbacks for many feature screens,
 * so a single class can stand in for many separate lambdas. A caller builds an instance with the
 * sink and a numeric id, then passes that instance wherever a (Any?) -> Unit is expected. Each
 * call reads the id, casts the argument to the type that branch expects, wraps it in the matching
 * interaction and hands it to onInteraction. Instances keep no mutable state, and the id is fixed
 * at construction.
 */
package com.fenbenix.chevron.feature.offers.details.views

import androidx.compose.foundation.text.KeyboardActionScope
import com.fenbenix.chevron.feature.offers.details.OfferDetailsInteractions
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationInteraction
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction
import com.fenbenix.chevron.feature.offers.wheel.view.AwardImageSize
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferInteraction
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsInteraction
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpInteraction
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionInteraction
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryInteraction
import com.fenbenix.chevron.feature.register.alldone.AllDoneInteraction
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneScreenInteractions
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterInteractions
import com.fenbenix.chevron.feature.security.biometric.BiometricScreenInteractions
import com.fenbenix.chevron.feature.security.pin.create.CreatePinInteraction
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsInteractions
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersInteraction
import com.fenbenix.chevron.model.store.Store

/**
 * Turns one interaction sink into a single-argument callback. Each instance's id decides which
 * interaction is built from the argument and sent to onInteraction.
 */
class InteractionDispatcher(val onInteraction: (Any) -> Unit, val id: Int) :
  Function1<Any?, Unit> {
  /**
   * Runs synchronously on the caller's thread and returns only after onInteraction returns. A
   * failing cast throws before the sink is called, so nothing is sent for a wrongly typed or null
   * argument.
   */
  override fun invoke(argument: Any?) {
    // Ids 0 to 28 each map to one interaction, and the else branch takes every other value,
    // including negatives. For example, InteractionDispatcher(sink, 6)("abc") sends
    // WheelOfferInteraction.Spin("abc"), while ids 29 and -1 both send
    // StoreLocatorFiltersInteraction.ApplySelected.
    when (id) {
      // Argument-free branches like this one, and ids 1, 8, 11 to 14 and 24, ignore the argument
      // completely, so any value, including null, is accepted.
      0 -> onInteraction(OfferDetailsInteractions.OpenRewardCenter)
      1 -> onInteraction(AgeVerificationInteraction.Proceed)
      2 -> {
        // The unchecked cast means the callback must receive a non-null String here. Any other
        // type makes the call throw.
        val offerId = argument as String
        onInteraction(SweepstakesInteraction.ConfirmPendingPurchase(offerId))
      }
      3 -> {
        val offerId = argument as String
        onInteraction(SweepstakesInteraction.DismissPurchaseNotification(offerId))
      }
      4 -> {
        val offerId = argument as String
        AwardImageSize
        onInteraction(WheelOfferInteraction.ConsumeAward(offerId))
      }
      5 -> {
        val offerId = argument as String
        onInteraction(WheelOfferInteraction.Terms(offerId))
      }
      6 -> {
        val offerId = argument as String
        onInteraction(WheelOfferInteraction.Spin(offerId))
      }
      7 -> {
        val offerId = argument as String
        onInteraction(WheelOfferInteraction.DismissTerms(offerId))
      }
      8 -> onInteraction(FuelingDetailsInteraction.AuthorizePaymentSelected)
      9 -> {
        // This local id shadows the class property id inside this branch, so here it is the pump
        // argument and not the dispatch key.
        val id = argument as String
        onInteraction(FuelingPumpInteraction.ContinueSelected(id))
      }
      10 -> {
        val offerId = argument as String
        onInteraction(BackgroundLocationPermissionInteraction.Proceed(offerId))
      }
      11 -> onInteraction(PrivacySettingsInteraction.PrivacyStatement)
      12 -> onInteraction(PrivacySettingsInteraction.AllowAll)
      13 -> onInteraction(PrivacySettingsInteraction.RejectAll)
      14 -> onInteraction(PrivacySettingsInteraction.Confirm)
      // The cast still runs, so a non-Boolean argument throws even though every Boolean value
      // leads to the same Toggle.
      15 -> {
        // The toggled value is not forwarded
        argument as Boolean
        onInteraction(PrivacyCategoryInteraction.Toggle)
      }
      16 -> {
        val placementId = argument as String
        onInteraction(AllDoneInteraction.AddPaymentMethodSelected(placementId))
      }
      17 -> {
        val placementId = argument as String
        onInteraction(AllDoneInteraction.AddPaymentMethodLaterSelected(placementId))
      }
      18 -> {
        // The cast requires the keyboard's action scope as the argument, which fits this id to a
        // keyboard action callback. A plain String callback would throw here.
        val keyboardActionScope = argument as KeyboardActionScope
        onInteraction(StartWithPhoneScreenInteractions.KeyboardActionDone)
      }
      19 -> {
        val value = argument as String
        onInteraction(StartWithPhoneScreenInteractions.PhoneNumberChanged(value))
      }
      20 -> {
        val placementId = argument as String
        onInteraction(StartWithPhoneScreenInteractions.Continue(placementId))
      }
      21 -> {
        val placementId = argument as String
        onInteraction(StartWithPhoneScreenInteractions.PrivacySettings(placementId))
      }
      22 -> {
        val placementId = argument as String
        onInteraction(RewardsCenterInteractions.OnClickHowToFuelUp(placementId))
      }
      23 -> {
        // The Boolean is forwarded as is, so true and false each produce their own
        // UseBiometricChanged.
        val value = argument as Boolean
        onInteraction(BiometricScreenInteractions.UseBiometricChanged(value))
      }
      24 -> onInteraction(BiometricScreenInteractions.Continue)
      25 -> {
        val value = argument as String
        onInteraction(CreatePinInteraction.CreatePinChange(value))
      }
      26 -> {
        val value = argument as String
        onInteraction(CreatePinInteraction.VerifyPinChange(value))
      }
      27 -> {
        // This is the only branch that needs a Store model, so a dispatcher with id 27 fits only
        // callbacks that supply a Store.
        val store = argument as Store
        onInteraction(StoreDetailsInteractions.NavigateToStore(store))
      }
      28 -> {
        val offerId = argument as String
        onInteraction(StoreLocatorFiltersInteraction.ResetSelected(offerId))
      }
      else -> {
        // Because this is the fallback, adding a new id means adding a branch above. Otherwise the
        // new id silently dispatches ApplySelected.
        val offerId = argument as String
        onInteraction(StoreLocatorFiltersInteraction.ApplySelected(offerId))
      }
    }
  }
}
