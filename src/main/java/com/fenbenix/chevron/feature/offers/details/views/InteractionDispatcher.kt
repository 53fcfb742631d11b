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
 * interaction is built from the argument and sent to function.
 */
class InteractionDispatcher(val function: (Any) -> Unit, val id: Int) :
  Function1<Any?, Unit> {
  /**
   * The argument must have the type its id expects. A wrong type, or null where a value is cast,
   * throws a cast exception rather than being ignored.
   */
  override fun invoke(any: Any?) {
    // Ids 0, 1, 8, 11 to 14 and 24 never read the argument, so they accept any value, including
    // null.
    when (id) {
      0 -> function(OfferDetailsInteractions.OpenRewardCenter)
      1 -> function(AgeVerificationInteraction.Proceed)
      2 -> {
        val offerId = any as String
        function(SweepstakesInteraction.ConfirmPendingPurchase(offerId))
      }
      3 -> {
        val offerId = any as String
        function(SweepstakesInteraction.DismissPurchaseNotification(offerId))
      }
      4 -> {
        val offerId = any as String
        AwardImageSize
        function(WheelOfferInteraction.ConsumeAward(offerId))
      }
      5 -> {
        val offerId = any as String
        function(WheelOfferInteraction.Terms(offerId))
      }
      6 -> {
        val offerId = any as String
        function(WheelOfferInteraction.Spin(offerId))
      }
      7 -> {
        val offerId = any as String
        function(WheelOfferInteraction.DismissTerms(offerId))
      }
      8 -> function(FuelingDetailsInteraction.AuthorizePaymentSelected)
      9 -> {
        // This local id shadows the dispatcher's id. The when subject was read before this line,
        // so matching is unaffected.
        val id = any as String
        function(FuelingPumpInteraction.ContinueSelected(id))
      }
      10 -> {
        val offerId = any as String
        function(BackgroundLocationPermissionInteraction.Proceed(offerId))
      }
      11 -> function(PrivacySettingsInteraction.PrivacyStatement)
      12 -> function(PrivacySettingsInteraction.AllowAll)
      13 -> function(PrivacySettingsInteraction.RejectAll)
      14 -> function(PrivacySettingsInteraction.Confirm)
      15 -> {
        // The toggled value is not forwarded
        any as Boolean
        function(PrivacyCategoryInteraction.Toggle)
      }
      16 -> {
        val placementId = any as String
        function(AllDoneInteraction.AddPaymentMethodSelected(placementId))
      }
      17 -> {
        val placementId = any as String
        function(AllDoneInteraction.AddPaymentMethodLaterSelected(placementId))
      }
      18 -> {
        // The scope is not used. The cast only rejects an argument of another type.
        val keyboardActionScope = any as KeyboardActionScope
        function(StartWithPhoneScreenInteractions.KeyboardActionDone)
      }
      19 -> {
        val value = any as String
        function(StartWithPhoneScreenInteractions.PhoneNumberChanged(value))
      }
      20 -> {
        val placementId = any as String
        function(StartWithPhoneScreenInteractions.Continue(placementId))
      }
      21 -> {
        val placementId = any as String
        function(StartWithPhoneScreenInteractions.PrivacySettings(placementId))
      }
      22 -> {
        val placementId = any as String
        function(RewardsCenterInteractions.OnClickHowToFuelUp(placementId))
      }
      23 -> {
        val value = any as Boolean
        function(BiometricScreenInteractions.UseBiometricChanged(value))
      }
      24 -> function(BiometricScreenInteractions.Continue)
      25 -> {
        val value = any as String
        function(CreatePinInteraction.CreatePinChange(value))
      }
      26 -> {
        val value = any as String
        function(CreatePinInteraction.VerifyPinChange(value))
      }
      27 -> {
        val store = any as Store
        function(StoreDetailsInteractions.NavigateToStore(store))
      }
      28 -> {
        val offerId = any as String
        function(StoreLocatorFiltersInteraction.ResetSelected(offerId))
      }
      else -> {
        // Every id outside 0 to 28 ends up here, so an unknown id applies the filters instead of
        // failing.
        val offerId = any as String
        function(StoreLocatorFiltersInteraction.ApplySelected(offerId))
      }
    }
  }
}
