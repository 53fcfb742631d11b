/*
 * Turns a one-argument interaction callback into a no-argument callback that sends one fixed
 * interaction event when run and then returns Unit. The integer given to the constructor picks the
 * event once, and invoke switches on it on every call. One class therefore serves back,
 * location-refresh, close, use-current-location and query events for payment, receipt, permission,
 * privacy, rewards, PIN and store-locator screens. The callback's own return value is ignored.
 */
package com.fenbenix.chevron.feature.pay.inside.qr;

import com.fenbenix.chevron.feature.pay.receipt.ReceiptInteractions;
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionInteraction;
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction;
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryInteraction;
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterInteractions;
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsInteraction;
import com.fenbenix.chevron.feature.security.pin.create.CreatePinInteraction;
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsInteractions;
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersInteraction;
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content.StoreLocatorBottomSheetContentInteractions;
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search.StoreLocatorBottomSheetSearchInteractions;
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds no mutable state: both fields are final, so an instance emits the same kind of event each
 * time it is invoked.
 */
public final class ClearSearchClickLambda implements Function0 {
    // Selects which interaction is sent to the callback.
    public final int lambdaId;
    /**
     * Receives the chosen event; each invoke passes exactly one event to it and returns Unit
     * instead of the callback's result.
     */
    public final Function1 onInteraction;

    /**
     * Takes the callback first and the id second. The id is not checked here, so any value outside
     * the listed cases falls through to the default branch at call time.
     */
    public ClearSearchClickLambda(Function1 function1, int i) {
        this.lambdaId = i;
        this.onInteraction = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 17 have explicit cases; any other value, such as 18 or -1, reaches the default
        // branch.
        switch (this.lambdaId) {
            case 0:
                PayQrViewModel.PayQrInteractions.Back back = PayQrViewModel.PayQrInteractions.Back.INSTANCE;
                this.onInteraction.invoke(back);
                return Unit.INSTANCE;
            // Ids 1 and 2 send the same receipt Back event, so editing only one of these branches
            // makes the two call sites behave differently.
            case 1:
                ReceiptInteractions.Back back2 = ReceiptInteractions.Back.INSTANCE;
                this.onInteraction.invoke(back2);
                return Unit.INSTANCE;
            case 2:
                ReceiptInteractions.Back back3 = ReceiptInteractions.Back.INSTANCE;
                this.onInteraction.invoke(back3);
                return Unit.INSTANCE;
            case 3:
                BackgroundLocationPermissionInteraction.Back back4 = BackgroundLocationPermissionInteraction.Back.INSTANCE;
                this.onInteraction.invoke(back4);
                return Unit.INSTANCE;
            case 4:
                PrivacySettingsInteraction.Back back5 = PrivacySettingsInteraction.Back.INSTANCE;
                this.onInteraction.invoke(back5);
                return Unit.INSTANCE;
            case 5:
                PrivacyCategoryInteraction.Back back6 = PrivacyCategoryInteraction.Back.INSTANCE;
                this.onInteraction.invoke(back6);
                return Unit.INSTANCE;
            case 6:
                RewardsCenterInteractions.Back back7 = RewardsCenterInteractions.Back.INSTANCE;
                this.onInteraction.invoke(back7);
                return Unit.INSTANCE;
            case 7:
                LinkRewardsInteraction.Back back8 = LinkRewardsInteraction.Back.INSTANCE;
                this.onInteraction.invoke(back8);
                return Unit.INSTANCE;
            case 8:
                CreatePinInteraction.Back back9 = CreatePinInteraction.Back.INSTANCE;
                this.onInteraction.invoke(back9);
                return Unit.INSTANCE;
            case 9:
                StoreDetailsInteractions.Back back10 = StoreDetailsInteractions.Back.INSTANCE;
                this.onInteraction.invoke(back10);
                return Unit.INSTANCE;
            // Most branches reuse a shared INSTANCE object, but this one builds a fresh
            // RefreshLocation on every invocation, so two clicks hand the callback two distinct
            // objects.
            case 10:
                StoreDetailsInteractions.RefreshLocation refreshLocation = new StoreDetailsInteractions.RefreshLocation();
                this.onInteraction.invoke(refreshLocation);
                return Unit.INSTANCE;
            case 11:
                StoreLocatorFiltersInteraction.CloseSelected closeSelected = StoreLocatorFiltersInteraction.CloseSelected.INSTANCE;
                this.onInteraction.invoke(closeSelected);
                return Unit.INSTANCE;
            // Ids 12 through 15 all emit the same use-current-location singleton, so the callback
            // cannot tell id 12 from id 14.
            case 12:
                StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked useCurrentLocationClicked = StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked.INSTANCE;
                this.onInteraction.invoke(useCurrentLocationClicked);
                return Unit.INSTANCE;
            case 13:
                StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked useCurrentLocationClicked2 = StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked.INSTANCE;
                this.onInteraction.invoke(useCurrentLocationClicked2);
                return Unit.INSTANCE;
            case 14:
                StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked useCurrentLocationClicked3 = StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked.INSTANCE;
                this.onInteraction.invoke(useCurrentLocationClicked3);
                return Unit.INSTANCE;
            case 15:
                StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked useCurrentLocationClicked4 = StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked.INSTANCE;
                this.onInteraction.invoke(useCurrentLocationClicked4);
                return Unit.INSTANCE;
            // A new QueryChanged is built on every call, with an empty string as its argument.
            case 16:
                StoreLocatorBottomSheetSearchInteractions.QueryChanged queryChanged = new StoreLocatorBottomSheetSearchInteractions.QueryChanged("");
                this.onInteraction.invoke(queryChanged);
                return Unit.INSTANCE;
            case 17:
                StoreLocatorScreenInteraction.Back back11 = StoreLocatorScreenInteraction.Back.INSTANCE;
                this.onInteraction.invoke(back11);
                return Unit.INSTANCE;
            // Reached for id 18 and for any unlisted id, such as 42 or -1, and sends the
            // store-locator screen's RefreshLocation singleton.
            default:
                StoreLocatorScreenInteraction.RefreshLocation refreshLocation2 = StoreLocatorScreenInteraction.RefreshLocation.INSTANCE;
                this.onInteraction.invoke(refreshLocation2);
                return Unit.INSTANCE;
        }
    }
}
