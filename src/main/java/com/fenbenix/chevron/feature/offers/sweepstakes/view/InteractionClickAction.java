/*
 * Turns a parameterless click into one interaction sent to a stored callback. The constructor
 * fixes a variant number, and each invoke switches on it to pick a private static helper. Each
 * helper passes exactly one value to the callback and returns Unit: a shared singleton, a freshly
 * built interaction, or null. The interactions cover sweepstakes, wheel offers, payment, receipts,
 * permissions, image preview, privacy, sign-up, rewards, PIN creation and store locator screens.
 * Both fields are final, so an instance sends an equivalent interaction every time it is invoked.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view;

import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferAwardViewKt;
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferInteraction;
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpInteraction;
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrViewModel;
import com.fenbenix.chevron.feature.pay.receipt.ReceiptInteractions;
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionInteraction;
import com.fenbenix.chevron.feature.preview.image.ImagePreviewInteraction;
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction;
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryInteraction;
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneScreenInteractions;
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterInteractions;
import com.fenbenix.chevron.feature.security.pin.create.CreatePinInteraction;
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsInteractions;
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersInteraction;
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenInteraction;
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions;
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InteractionClickAction implements Function0 {
    /**
     * Receives every interaction this action produces; it is called exactly once per invoke of
     * this action.
     */
    public final Function1 $onInteraction;
    // Selects which interaction is sent to the callback
    public final int variant;

    /**
     * The variant is not range-checked here. Values 0 to 28 map to specific interactions, and
     * every other value, including negatives, falls to the default branch.
     */
    public InteractionClickAction(Function1 onInteraction, int i) {
        this.variant = i;
        this.$onInteraction = onInteraction;
    }

    /**
     * Variant 0: sweepstakes back navigation, sent as the shared Back singleton.
     */
    private static final Unit sendSweepstakesBack(Function1 function1) {
        function1.invoke(SweepstakesInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variant 1 sends null instead of an interaction object, so the callback paired with this
     * variant has to tolerate a null argument.
     */
    private static final Unit sendNull(Function1 function1) {
        function1.invoke(null);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback is read once and handed to the chosen helper; because the helpers are
        // static, each branch depends only on this callback and the variant.
        Function1 function1 = this.$onInteraction;
        switch (this.variant) {
            case 0:
                return sendSweepstakesBack(function1);
            case 1:
                return sendNull(function1);
            case 2:
                return sendDismissPurchaseNotification(function1);
            case 3:
                return sendNullAfterAwardView(function1);
            case 4:
                return sendWheelOfferBack(function1);
            case 5:
                return sendDismissTerms(function1);
            case 6:
                return sendFuelingPumpCloseSelected(function1);
            case 7:
                return sendOpenHowItWorks(function1);
            case 8:
                return sendPayQrBack(function1);
            // Several numbers share an outcome: variants 9 and 10 both send
            // ReceiptInteractions.Back, and 25 through 28 all send UseCurrentLocation. Editing one
            // of those helpers changes only its own number.
            case 9:
                return sendReceiptBackVariant9(function1);
            case 10:
                return sendReceiptBackVariant10(function1);
            case 11:
                return sendBackgroundLocationPermissionBack(function1);
            case 12:
                return sendImagePreviewBack(function1);
            case 13:
                return sendImagePreviewDelete(function1);
            case 14:
                return sendPrivacySettingsBack(function1);
            case 15:
                return sendPrivacyCategoryBack(function1);
            case 16:
                return sendStartWithPhoneBack(function1);
            case 17:
                return sendRewardsCenterBack(function1);
            case 18:
                return sendCreatePinBack(function1);
            case 19:
                return sendStoreDetailsBack(function1);
            case 20:
                return sendStoreDetailsRefreshLocation(function1);
            case 21:
                return sendStoreLocatorFiltersCloseSelected(function1);
            case 22:
                return sendStoreLocatorScreenBack(function1);
            case 23:
                return sendStoreLocatorScreenRefreshLocation(function1);
            case 24:
                return sendOnMapReady(function1);
            case 25:
                return sendUseCurrentLocationVariant25(function1);
            case 26:
                return sendUseCurrentLocationVariant26(function1);
            case 27:
                return sendUseCurrentLocationVariant27(function1);
            case 28:
                return sendUseCurrentLocationVariant28(function1);
            // Reached for 29 and any unlisted value; for example, both 29 and -1 send a
            // SearchQueryChanged built with an empty string.
            default:
                return sendClearSearchQuery(function1);
        }
    }

    /**
     * Variant 5 builds a new DismissTerms with a null argument on every click rather than reusing
     * a shared instance.
     */
    private static final Unit sendDismissTerms(Function1 function1) {
        function1.invoke(new WheelOfferInteraction.DismissTerms(null));
        return Unit.INSTANCE;
    }

    /**
     * Variant 6: closes the selected fueling pump through the CloseSelected singleton.
     */
    private static final Unit sendFuelingPumpCloseSelected(Function1 function1) {
        function1.invoke(FuelingPumpInteraction.CloseSelected.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variants 7 and 8 both target the PayQr interactions: 7 sends OpenHowItWorks and 8 sends
     * Back.
     */
    private static final Unit sendOpenHowItWorks(Function1 function1) {
        function1.invoke(PayQrViewModel.PayQrInteractions.OpenHowItWorks.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendPayQrBack(Function1 function1) {
        function1.invoke(PayQrViewModel.PayQrInteractions.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variant 9; sends the same ReceiptInteractions.Back singleton as variant 10.
     */
    private static final Unit sendReceiptBackVariant9(Function1 function1) {
        function1.invoke(ReceiptInteractions.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendReceiptBackVariant10(Function1 function1) {
        function1.invoke(ReceiptInteractions.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variant 11: back from the background location permission flow.
     */
    private static final Unit sendBackgroundLocationPermissionBack(Function1 function1) {
        function1.invoke(BackgroundLocationPermissionInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendImagePreviewBack(Function1 function1) {
        function1.invoke(ImagePreviewInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variant 13 sends Delete for the image preview, while variant 12 sends its Back.
     */
    private static final Unit sendImagePreviewDelete(Function1 function1) {
        function1.invoke(ImagePreviewInteraction.Delete.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variants 14 and 15 send back navigation from privacy settings and from a privacy category
     * respectively, using separate interaction types.
     */
    private static final Unit sendPrivacySettingsBack(Function1 function1) {
        function1.invoke(PrivacySettingsInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendPrivacyCategoryBack(Function1 function1) {
        function1.invoke(PrivacyCategoryInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendStartWithPhoneBack(Function1 function1) {
        function1.invoke(StartWithPhoneScreenInteractions.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendRewardsCenterBack(Function1 function1) {
        function1.invoke(RewardsCenterInteractions.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variant 2, like variant 5, allocates a new interaction with a null argument on each click
     * instead of sending a singleton.
     */
    private static final Unit sendDismissPurchaseNotification(Function1 function1) {
        function1.invoke(new SweepstakesInteraction.DismissPurchaseNotification(null));
        return Unit.INSTANCE;
    }

    private static final Unit sendCreatePinBack(Function1 function1) {
        function1.invoke(CreatePinInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendStoreDetailsBack(Function1 function1) {
        function1.invoke(StoreDetailsInteractions.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variant 20 creates a new RefreshLocation through its no-argument constructor on each click.
     * Variant 23 instead sends the store locator screen's RefreshLocation singleton.
     */
    private static final Unit sendStoreDetailsRefreshLocation(Function1 function1) {
        function1.invoke(new StoreDetailsInteractions.RefreshLocation());
        return Unit.INSTANCE;
    }

    private static final Unit sendStoreLocatorFiltersCloseSelected(Function1 function1) {
        function1.invoke(StoreLocatorFiltersInteraction.CloseSelected.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variant 22 sends the store locator screen's Back, a different type from variant 19's
     * StoreDetailsInteractions.Back.
     */
    private static final Unit sendStoreLocatorScreenBack(Function1 function1) {
        function1.invoke(StoreLocatorScreenInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendStoreLocatorScreenRefreshLocation(Function1 function1) {
        function1.invoke(StoreLocatorScreenInteraction.RefreshLocation.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendOnMapReady(Function1 function1) {
        function1.invoke(StoreLocatorMapInteractions.OnMapReady.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Variants 25 to 28 each have their own helper, but all send the same UseCurrentLocation
     * singleton.
     */
    private static final Unit sendUseCurrentLocationVariant25(Function1 function1) {
        function1.invoke(StoreLocatorSearchInteraction.UseCurrentLocation.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendUseCurrentLocationVariant26(Function1 function1) {
        function1.invoke(StoreLocatorSearchInteraction.UseCurrentLocation.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendUseCurrentLocationVariant27(Function1 function1) {
        function1.invoke(StoreLocatorSearchInteraction.UseCurrentLocation.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit sendUseCurrentLocationVariant28(Function1 function1) {
        function1.invoke(StoreLocatorSearchInteraction.UseCurrentLocation.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Default branch: sends SearchQueryChanged built with an empty string, as a new instance per
     * click.
     */
    private static final Unit sendClearSearchQuery(Function1 function1) {
        function1.invoke(new StoreLocatorSearchInteraction.SearchQueryChanged(""));
        return Unit.INSTANCE;
    }

    /**
     * Variant 3 ends like variant 1, passing null to the callback.
     */
    private static final Unit sendNullAfterAwardView(Function1 function1) {
        float awardViewDimension = WheelOfferAwardViewKt.AwardViewDimension;
        function1.invoke(null);
        return Unit.INSTANCE;
    }

    /**
     * Variant 4: wheel offer back navigation through the Back singleton.
     */
    private static final Unit sendWheelOfferBack(Function1 function1) {
        function1.invoke(WheelOfferInteraction.Back.INSTANCE);
        return Unit.INSTANCE;
    }
}
