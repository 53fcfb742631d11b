/*
 * Acts as a restart lambda taking a Compose Composer and an ignored Int, and redraws one of
 * several composables with a single stored argument. The selector picks the composable, the
 * argument is cast to the type that composable expects, and changed carries the caller's change
 * mask forward. Each call passes updateChangedFlags(changed | 1) as the new mask and returns Unit,
 * so one class serves the clustering composable and many screen items.
 */
package com.google.maps.android.compose.clustering;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import com.google.maps.android.clustering.ClusterManager;
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodScreenKt;
import com.fenbenix.chevron.feature.filter.SelectReceiptPeriodItem;
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsItemHeaderViewKt;
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferListItemAchievementProgressViewKt;
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferListItemClubsAchievementProgressViewKt;
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersPromotionListItemPlaceholderViewKt;
import com.fenbenix.chevron.feature.onboarding.OnboardingPage;
import com.fenbenix.chevron.feature.onboarding.OnboardingPageViewKt;
import com.fenbenix.chevron.feature.pay.commonviews.PayScreenHeaderViewKt;
import com.fenbenix.chevron.feature.pay.receipt.ReceiptState;
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptPlaceholderViewKt;
import com.fenbenix.chevron.feature.rewards.RewardsListItemViewModel;
import com.fenbenix.chevron.feature.rewards.RewardsListScreenKt;
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapClusterItemViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapItem;
import com.fenbenix.chevron.model.offer.Offer;
import com.fenbenix.chevron.model.offer.OfferAchievementProgress;
import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArgumentComposableLambda implements Function2 {
    /**
     * Values 0 through 9 map to specific composables; any other value, negatives included, falls
     * to the default branch that draws a StoreLocatorMapClusterItemView.
     */
    public final int selector;
    /**
     * Compose change mask captured when the lambda was created; it is final, so every invoke
     * starts from the same value.
     */
    public final int changed;
    /**
     * Must match the type cast for the chosen selector, or invoke throws ClassCastException; for
     * example selector 2 requires a String and selector 7 a State.
     */
    public final Object argument;

    public ArgumentComposableLambda(Object obj, int i, int i2) {
        this.selector = i2;
        this.argument = obj;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        int i = this.changed;
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing in 1 sets bit 0 of the mask, which Compose reads as a forced run, and
                // updateChangedFlags then adjusts the stability bits; with changed equal to 0 the
                // composable receives updateChangedFlags(1).
                ClusteringKt.ZM1T5huQ0HUg1MyjNMpUNnzoP((ClusterManager) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                String[] periods = FilterSelectPeriodScreenKt.periods;
                FilterSelectPeriodScreenKt.SelectReceiptPeriodItemView((SelectReceiptPeriodItem) this.argument, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReceiptsItemHeaderViewKt.ReceiptsItemHeaderView((String) this.argument, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeOfferListItemAchievementProgressViewKt.HomeOfferListItemAchievementProgressView((OfferAchievementProgress) this.argument, composer4, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeOfferListItemClubsAchievementProgressViewKt.HomeOfferListItemClubsAchievementProgressView((Offer) this.argument, composer5, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeOffersPromotionListItemPlaceholderViewKt.HomeOffersPromotionListItemPlaceholderView((Shimmer) this.argument, composer6, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                OnboardingPageViewKt.OnboardingPageView((OnboardingPage) this.argument, composer7, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other branches, this composable takes the mask first, the Composer
                // second and the State argument last.
                PayScreenHeaderViewKt.PayScreenHeaderView(RecomposeScopeImplKt.updateChangedFlags(i | 1), composer8, (State) this.argument);
                break;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReceiptPlaceholderViewKt.ReceiptPlaceholderView((ReceiptState) this.argument, composer9, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                RewardsListScreenKt.RewardsListItemView((RewardsListItemViewModel) this.argument, composer10, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            default:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                StoreLocatorMapClusterItemViewKt.StoreLocatorMapClusterItemView((StoreLocatorMapItem) this.argument, composer11, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        // Every branch breaks to here, so the lambda returns Unit.INSTANCE whatever the selector.
        unit = Unit.INSTANCE;
        return unit;
    }
}
