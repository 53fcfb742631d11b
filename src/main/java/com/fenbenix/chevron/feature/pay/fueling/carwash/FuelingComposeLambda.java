/*
 * Serves as one Function2 for many composable call sites: switching_field picks one of 21
 * branches, and each branch calls a different composable. Each call gets the three stored Object
 * slots and the stored changed mask. Callers choose the branch and what each slot holds when they
 * construct the instance. invoke then casts the Composer from its first argument and casts each
 * slot to the type that branch expects. It forwards the mask with bit 0 set. A slot of the wrong
 * runtime type throws ClassCastException only when invoke runs, not at construction.
 */
package com.fenbenix.chevron.feature.pay.fueling.carwash;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem;
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsCarWashViewKt;
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessAuthorizingViewKt;
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessPage;
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessRedeemRewardsViewKt;
import com.fenbenix.chevron.feature.pay.fueling.process.canceled.FuelingProcessCanceledViewKt;
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpWheelViewKt;
import com.fenbenix.chevron.feature.pay.inside.rewards.ActiveVoucherItemDetailsViewKt;
import com.fenbenix.chevron.feature.privacy.PrivacyNoticeUiData;
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneScreenKt;
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActiveVoucherItemViewKt;
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsMapMarkerViewKt;
import com.fenbenix.chevron.feature.storelocator.filters.FilterItem;
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFilterItemViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItem;
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItemViewKt;
import com.fenbenix.chevron.feature.surveys.SurveysSectionViewKt;
import com.fenbenix.chevron.model.CarWash;
import com.fenbenix.chevron.model.store.Store;
import com.fenbenix.chevron.model.survey.Survey;
import com.fenbenix.chevron.model.voucher.ActiveVoucher;
import com.fenbenix.chevron.utils.compose.CommonViewsKt;
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheetKt;
import com.fenbenix.chevron.utils.compose.PaymentMethodViewKt;
import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Branches 0 to 19 are explicit; any other switching_field value falls to the default branch.
 */
public final class FuelingComposeLambda implements Function2 {
    // Selects which composable this shared lambda renders
    public final int switching_field;
    /**
     * Usually a Modifier, but the car wash array, a StateFlow, a State, a Shimmer, a String, a
     * Survey or a pager item in some branches; branch 17 passes it on with no cast.
     */
    public final Object $washes;
    /**
     * Passed as the second argument in every branch except 11, where it becomes the third.
     */
    public final Object $selectedWash;
    /**
     * Usually a Function1 callback, but a Function0 in branches 7 and 19, and a Function2 or
     * Function3 in branches 15 to 18. In branches 13 and 14 it holds a title, and in the default
     * branch an ActiveVoucher.
     */
    public final Object $onWashClicked;
    /**
     * Mask stored at construction; every branch forwards it instead of the Int that invoke
     * receives.
     */
    public final int $$changed;

    /**
     * The changed mask comes first and the selector second, then the three slots in the order most
     * branches pass them on. Example: (0, 0, washes, selected, onClick) leads to
     * carWashDialogScreen(washes, selected, onClick, ...).
     */
    public FuelingComposeLambda(int changed, int switchingField, Object washes, Object selectedWash, Object onWashClicked) {
        this.switching_field = switchingField;
        this.$washes = washes;
        this.$selectedWash = selectedWash;
        this.$onWashClicked = onWashClicked;
        this.$$changed = changed;
    }

    /**
     * Fixes the selector to 11 and stores firstCallback in $onWashClicked and secondCallback in
     * $selectedWash. Branch 11 reads those slots in the opposite order, so
     * StoreLocatorPagerItemView receives pagerItem, firstCallback, secondCallback in constructor
     * order.
     */
    public FuelingComposeLambda(StoreLocatorPagerItem pagerItem, Function1 firstCallback, Function1 secondCallback, int changed) {
        this.switching_field = 11;
        this.$washes = pagerItem;
        this.$onWashClicked = firstCallback;
        this.$selectedWash = secondCallback;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        int i2 = this.$$changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function1 = (Function1) this.$onWashClicked;
                // Setting bit 0 before updateChangedFlags is the same step every branch ends with;
                // a stored mask of 6 reaches updateChangedFlags as 7.
                CarWashDialogScreenKt.carWashDialogScreen((CarWash[]) this.$washes, (CarWash) this.$selectedWash, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function11 = (Function1) this.$onWashClicked;
                // Here the first slot is a Modifier and the second a single CarWash, unlike branch
                // 0, where the first slot is the whole CarWash array.
                FuelingDetailsCarWashViewKt.carWashView((Modifier) this.$washes, (CarWash) this.$selectedWash, function11, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Branches 2 and 3 need $selectedWash to hold the matching FuelingProcessPage
                // subtype, Authorizing or RedeemingRewards; any other page type throws here.
                FuelingProcessPage.Authorizing authorizing = (FuelingProcessPage.Authorizing) this.$selectedWash;
                Function1 function12 = (Function1) this.$onWashClicked;
                FuelingProcessAuthorizingViewKt.fuelingProcessAuthorizingView((Modifier) this.$washes, authorizing, function12, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                FuelingProcessPage.RedeemingRewards redeemingRewards = (FuelingProcessPage.RedeemingRewards) this.$selectedWash;
                Function1 function13 = (Function1) this.$onWashClicked;
                FuelingProcessRedeemRewardsViewKt.fuelingProcessRedeemRewardsView((Modifier) this.$washes, redeemingRewards, function13, composer4, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function14 = (Function1) this.$onWashClicked;
                FuelingProcessCanceledViewKt.fuelingProcessCanceledView((String) this.$washes, (String) this.$selectedWash, function14, composer5, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function15 = (Function1) this.$onWashClicked;
                // $selectedWash must be a primitive int[] here, not an Integer array.
                FuelingPumpWheelViewKt.FuelingPumpWheelView((Modifier) this.$washes, (int[]) this.$selectedWash, function15, composer6, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function16 = (Function1) this.$onWashClicked;
                StartWithPhoneScreenKt.privacyNoticeView((Modifier) this.$washes, (PrivacyNoticeUiData) this.$selectedWash, function16, composer7, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Shimmer goes ahead of the voucher here; the default branch takes the same
                // two kinds of value but puts the Shimmer in the second slot.
                RewardsCenterActiveVoucherItemViewKt.rewardsCenterActiveVoucherItemView((Shimmer) this.$washes, (ActiveVoucher) this.$selectedWash, (Function0) this.$onWashClicked, composer8, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function17 = (Function1) this.$onWashClicked;
                StoreDetailsMapMarkerViewKt.StoreDetailsMapMarker((Modifier) this.$washes, (Store) this.$selectedWash, function17, composer9, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function18 = (Function1) this.$onWashClicked;
                StoreLocatorFilterItemViewKt.FilterItemView((Modifier) this.$washes, (FilterItem) this.$selectedWash, function18, composer10, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function19 = (Function1) this.$onWashClicked;
                StoreLocatorMapViewKt.StoreLocatorMapView((StateFlow) this.$washes, (PaddingValues) this.$selectedWash, function19, composer11, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reading $onWashClicked before $selectedWash undoes the swap made by the second
                // constructor.
                StoreLocatorPagerItemViewKt.StoreLocatorPagerItemView((StoreLocatorPagerItem) this.$washes, (Function1) this.$onWashClicked, (Function1) this.$selectedWash, composer12, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 function110 = (Function1) this.$onWashClicked;
                SurveysSectionViewKt.SurveyQuestionView((Survey) this.$washes, (Survey) this.$selectedWash, function110, composer13, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Branches 13 and 14 differ in the title type held in the third slot,
                // AnnotatedString or String, and in which top app bar they call; the second slot
                // holds a composable Function2.
                CommonViewsKt.MultilineMediumTopAppbarAnnotated((Modifier) this.$washes, (Function2) this.$selectedWash, (AnnotatedString) this.$onWashClicked, composer14, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                CommonViewsKt.MultilineMediumTopAppbar((Modifier) this.$washes, (Function2) this.$selectedWash, (String) this.$onWashClicked, composer15, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Branches 15 to 18 each take a different first slot as the sheet's source: a
                // StateFlow in 15 and 16, an uncast value in 17 and a Compose State in 18. Each
                // takes a Function0 in the second slot.
                EmbeddedModalBottomSheetKt.EmbeddedModalBottomSheetFromFlow((StateFlow) this.$washes, (Function0) this.$selectedWash, (Function2) this.$onWashClicked, composer16, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                EmbeddedModalBottomSheetKt.EmbeddedModalBottomSheetFromViewModel((StateFlow) this.$washes, (Function0) this.$selectedWash, (Function3) this.$onWashClicked, composer17, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                Object obj3 = this.$washes;
                // With no cast on $washes, a value of any type reaches
                // EmbeddedModalBottomSheetBaseNullable unchanged.
                EmbeddedModalBottomSheetKt.EmbeddedModalBottomSheetBaseNullable(obj3, (Function0) this.$selectedWash, (Function3) this.$onWashClicked, composer18, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                EmbeddedModalBottomSheetKt.EmbeddedModalBottomSheetFromState((State) this.$washes, (Function0) this.$selectedWash, (Function2) this.$onWashClicked, composer19, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                PaymentMethodViewKt.PaymentMethodView((Modifier) this.$washes, (PayMethodViewItem) this.$selectedWash, (Function0) this.$onWashClicked, composer20, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                // Reached for every selector outside 0 to 19, negative values included; the slots
                // must then hold a Modifier, a Shimmer and an ActiveVoucher in that order.
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                ActiveVoucherItemDetailsViewKt.ActiveVoucherItemDetailsView((Modifier) this.$washes, (Shimmer) this.$selectedWash, (ActiveVoucher) this.$onWashClicked, composer21, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
