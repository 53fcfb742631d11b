/*
 * Packs seventeen different composable calls into a single Function2 so Compose can replay one of
 * them when its recompose scope is invalidated. A constructor stores two call arguments, the
 * caller's changed bitmask and a case number. Later, invoke casts the two stored objects to the
 * types that case expects and calls that composable with the supplied Composer. The cases cover
 * fueling pages, receipts, store locator items, chat, theming and sheets, and all share the same
 * two-object shape. Every stored field is final, so one instance always replays the same call with
 * the same arguments.
 */
package com.fenbenix.chevron.feature.pay.fueling.process;

import android.location.Address;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatInputSuggestionsViewKt;
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatMessageViewKt;
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatViewItem;
import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptSheetViewKt;
import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptState;
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationDataRequiredSheetKt;
import com.fenbenix.chevron.feature.pay.inside.PayInsideViewModel;
import com.fenbenix.chevron.feature.pay.inside.qr.PayQRScreenKt;
import com.fenbenix.chevron.feature.pay.inside.rewards.RewardsActiveVouchersDetailsViewKt;
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptFulfilledOffersViewKt;
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptProductItemViewKt;
import com.fenbenix.chevron.feature.preview.image.ImagePreviewScreenKt;
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItemFeaturesViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.StoreLocatorSearchLocationItemViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreLocatorSearchStoreItemViewKt;
import com.fenbenix.chevron.model.Brand;
import com.fenbenix.chevron.model.receipt.ReceiptFulfilledOffer;
import com.fenbenix.chevron.model.receipt.ReceiptProduct;
import com.fenbenix.chevron.model.store.Store;
import com.fenbenix.chevron.utils.compose.AppThemeKt;
import com.fenbenix.chevron.utils.compose.FixedHeightWeightSpacerKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

// Shared recompose lambda; caseId selects which composable is re-invoked.
public final class FuelingProcessContentLambda implements Function2 {
    /**
     * Changed bitmask from the original call. Before forwarding it, invoke ORs in 1 and passes the
     * result through updateChangedFlags, so a stored 6 becomes 7 before the update.
     */
    public final int $$changed;
    /**
     * Despite its name, this holds the first argument of the replayed call. In most cases that is
     * a Modifier, but in others it is a data object such as PayInsideData, Store, Brand, a State
     * or a prompt state.
     */
    public final Object $$dirty;
    /**
     * Chooses the branch in invoke. The values 0 to 15 each name a case, and every other value,
     * negatives included, takes the default branch.
     */
    public final int caseId;
    /**
     * Holds the second argument of the replayed call, such as a page, a callback, a list or, for
     * case 11, the ColumnScope receiver.
     */
    public final Object $this_FuelingProcessContent;

    /**
     * General constructor. The first and second objects must match the casts of the chosen case,
     * or invoke throws ClassCastException on replay; for example, caseId 0 needs a Modifier and
     * then a FuelingProcessPage.Done.
     */
    public FuelingProcessContentLambda(Object first, Object second, int changed, int caseId) {
        this.caseId = caseId;
        this.$$dirty = first;
        this.$this_FuelingProcessContent = second;
        this.$$changed = changed;
    }

    /**
     * Always uses case 11. The modifier goes into the first slot and the ColumnScope into the
     * second, the reverse of this constructor's parameter order, which matches how case 11 reads
     * them back.
     */
    public FuelingProcessContentLambda(ColumnScope this_FuelingProcessContent, Modifier modifier, int $changed) {
        this.caseId = 11;
        this.$this_FuelingProcessContent = this_FuelingProcessContent;
        this.$$dirty = modifier;
        this.$$changed = $changed;
    }

    /**
     * composerArg must be the Composer to draw with. changedArg is only unboxed, which fails if it
     * is null or not an Integer, and its value is ignored in favor of the stored $$changed. Every
     * branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseId;
        int changed = this.$$changed;
        Object second = this.$this_FuelingProcessContent;
        Object first = this.$$dirty;
        // Cases 3, 6, 9, 12, 13 and 14 store data first and a callback second, case 10 stores a
        // brand and content, and case 15 stores two actions, while the modifier cases store the
        // Modifier first. In each case the slot order mirrors the parameter order of the called
        // composable.
        switch (i) {
            case 0: {
                Modifier modifier = (Modifier) first;
                FuelingProcessPage.Done done = (FuelingProcessPage.Done) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Setting bit 0 marks the call as forced, so the Done view recomposes on replay
                // instead of skipping because its inputs are equal.
                FuelingProcessDoneViewKt.FuelingProcessDoneView(modifier, done, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) first;
                FuelingProcessPage.Fueling fueling = (FuelingProcessPage.Fueling) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                FuelingProcessFuelingViewKt.FuelingProcessFuelingView(modifier, fueling, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) first;
                FuelingProcessPage.RedeemingDiscount redeemingDiscount = (FuelingProcessPage.RedeemingDiscount) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                FuelingProcessRedeemingDiscountViewKt.FuelingProcessRedeemingDiscountView(modifier, redeemingDiscount, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                PayInsideViewModel.PayInsideData payInsideData = (PayInsideViewModel.PayInsideData) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PayQRScreenKt.PayQRScreen(payInsideData, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier modifier = (Modifier) first;
                ReceiptFulfilledOffer receiptFulfilledOffer = (ReceiptFulfilledOffer) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ReceiptFulfilledOffersViewKt.fulfilledOfferItem(modifier, receiptFulfilledOffer, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Modifier modifier = (Modifier) first;
                ReceiptProduct receiptProduct = (ReceiptProduct) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                DecimalFormat format = ReceiptProductItemViewKt.decimalFormat;
                ReceiptProductItemViewKt.ReceiptProductItemView(modifier, receiptProduct, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // first is forwarded uncast, so an object of any type reaches ImagePreviewScreen;
                // only the callback is checked by a cast to Function1.
                ImagePreviewScreenKt.ImagePreviewScreen(first, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Modifier modifier = (Modifier) first;
                // The list is cast only to a raw List, so its element types are not checked here.
                List list = (List) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                float spacing = StoreLocatorPagerItemFeaturesViewKt.featureSpacing;
                StoreLocatorPagerItemFeaturesViewKt.StoreLocatorPagerItemFeaturesView(modifier, list, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Modifier modifier = (Modifier) first;
                Address address = (Address) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                StoreLocatorSearchLocationItemViewKt.StoreLocatorSearchLocationItemView(modifier, address, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Store store = (Store) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                StoreLocatorSearchStoreItemViewKt.StoreLocatorSearchStoreItemView(store, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Brand brand = (Brand) first;
                Function2 content = (Function2) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ProvidableCompositionLocal local = AppThemeKt.LocalBrand;
                // Replaying this case calls AppTheme again with the same brand and the same
                // content lambda.
                AppThemeKt.AppTheme(brand, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                ColumnScope columnScope = (ColumnScope) second;
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The ColumnScope is passed as the leading receiver argument, ahead of the
                // modifier.
                FixedHeightWeightSpacerKt.FixedHeightWeightSpacer(columnScope, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                EnrollmentLocationPromptState enrollmentLocationPromptState = (EnrollmentLocationPromptState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                EnrollmentLocationPromptSheetViewKt.EnrollmentLocationPromptSheetView(enrollmentLocationPromptState, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                // This cast requires an ArrayList specifically; any other List implementation
                // stored in the first slot makes the cast fail.
                ArrayList arrayList = (ArrayList) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ChatInputSuggestionsViewKt.ChatInputSuggestionsView(arrayList, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                ChatViewItem.Message message = (ChatViewItem.Message) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The message and its one-argument callback are forwarded in stored order to
                // renderChatMessage.
                ChatMessageViewKt.renderChatMessage(message, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The two actions are passed in stored order, so swapping them at construction
                // swaps the first and second parameters of the sheet.
                GrownUpVerificationDataRequiredSheetKt.GrownUpVerificationDataRequiredSheet(firstAction, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for any caseId outside 0 to 15. It expects a Compose State first and a
            // StateFlow second, and passes both to the rewards vouchers view.
            default: {
                State state = (State) first;
                StateFlow stateFlow = (StateFlow) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RewardsActiveVouchersDetailsViewKt.RewardsActiveVouchersDetailsView(state, stateFlow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
