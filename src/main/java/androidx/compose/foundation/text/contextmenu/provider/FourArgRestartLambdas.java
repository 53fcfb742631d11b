/*
 * Bundles one of twenty-one composable calls with four captured arguments and a changed-flags
 * mask, so the call can be replayed later as a two-argument function of a Composer and an int. A
 * constructor fixes caseId and the captured values once. invoke then switches on caseId, casts the
 * four stored objects to the types the chosen target expects, and calls it with the supplied
 * Composer. Cases 0 to 2 pass the incoming int through and return whatever the target returns,
 * while the other cases derive a new mask from changedFlags and return Unit.INSTANCE.
 */
package androidx.compose.foundation.text.contextmenu.provider;

import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.consent.ConsentManager;
import com.fenbenix.chevron.feature.home.account.help.delete.CaDeleteAccountConfirmScreenKt;
import com.fenbenix.chevron.feature.home.main.content.HomeContentContainerViewKt;
import com.fenbenix.chevron.feature.home.wallet.WalletHistoryAvailableHeaderViewKt;
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsRedeemBottomSheetViewKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationScreenKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationScreenKt;
import com.fenbenix.chevron.feature.pay.commonviews.AchPayMethodPromptViewKt;
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessBeginFuelingViewKt;
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessPage;
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpScreenKt;
import com.fenbenix.chevron.feature.privacy.PrivacyCategoryUiData;
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsScreenKt;
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsScreenKt;
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsBottomSheetViewKt;
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsMapViewKt;
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersScreenKt;
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreLocatorSearchStoresViewKt;
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationData;
import com.fenbenix.chevron.utils.compose.CollapsingLayoutKt;
import com.fenbenix.chevron.utils.compose.CollapsingLayoutState;
import com.fenbenix.chevron.utils.compose.HeaderViewKt;
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState;
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler;
import com.fenbenix.utils.StringFormatter;
import com.valentinilk.shimmer.Shimmer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Implements Function2 so an instance can be stored wherever a (Composer, Integer) callback is
 * expected; because all fields are final, one instance replays the same call with the same
 * captured values every time.
 */
public final class FourArgRestartLambdas implements Function2 {
    // Selects which composable is restarted when this lambda is invoked.
    public final int caseId;
    /**
     * Passed as the target's first argument in every branch; it is usually a Modifier, but some
     * cases store a StateFlow, State, List, int[] or ComposableLambdaImpl here.
     */
    public final Object firstArg;
    /**
     * Despite its name, every case except 1 passes this value fourth among the captured values,
     * after thirdArg and fourthArg; only case 1 passes it second.
     */
    public final Object secondArg;
    /**
     * thirdArg and fourthArg are passed second and third in every case except 1, where they go
     * third and fourth.
     */
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Cases 0 to 2 hand this mask to the target unchanged; the other cases OR in bit 0 and run the
     * result through updateChangedFlags on each invoke.
     */
    public final int changedFlags;

    /**
     * Used only for case 1: it hard-codes caseId to 1 and stores each argument in the field the
     * case 1 branch reads in that position, so no reordering applies here.
     */
    public FourArgRestartLambdas(Modifier modifier, Function2 function, Function1 thirdArg, Function4 fourthArg, int changedFlags) {
        this.caseId = 1;
        this.firstArg = modifier;
        this.secondArg = function;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * The parameter order is first, third, fourth, second, which matches the order most branches
     * pass the values on; for example new FourArgRestartLambdas(modifier, a, b, c, 5, 3) makes
     * case 3 call AgreementCheckboxView(modifier, a, b, c, ...). caseId is not range-checked, so
     * any value outside 0 to 19 reaches the default branch.
     */
    public FourArgRestartLambdas(Object firstArg, Object thirdArg, Object fourthArg, Object secondArg, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    /**
     * arg1 must be a Composer and arg2 a non-null Integer. If caseId and the stored field types do
     * not match, the error appears as a ClassCastException at the cast in the chosen branch, not
     * at construction.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (caseId) {
            case 0:
                // Cases 0 to 2 forward arg2's int value and changedFlags as they are, and return
                // the target's own result instead of Unit.
                return BasicTextContextMenuProviderKt.i02IFpfWzi4g4f8nQ((Modifier) firstArg, (ProvidableCompositionLocal) thirdArg, (Function5) fourthArg, (Function2) secondArg, changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 1:
                return BackdropScaffoldKt.F98zrNYu5bM7zTsYEsZ0((Modifier) firstArg, (Function2) secondArg, (Function1) thirdArg, (Function4) fourthArg, changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 2:
                // Only firstArg is cast, to ComposableLambdaImpl; the other three values go to the
                // helper as plain Objects.
                return ComposableLambdaImpl.aEtPW0OmNPsrNMtMe2mCF44yyJ3((ComposableLambdaImpl) firstArg, thirdArg, fourthArg, secondArg, changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 3: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // From case 3 on, the mask is rebuilt: bit 0 is OR-ed in and the result is passed
                // through updateChangedFlags. For example, changedFlags 6 becomes 6 | 1 = 7 before
                // that call. The int in arg2 is not forwarded.
                CaDeleteAccountConfirmScreenKt.AgreementCheckboxView((Modifier) firstArg, (State) thirdArg, (State) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                // Unit.INSTANCE is returned so invoke still yields a value, as Function2 requires.
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                HomeContentContainerViewKt.HomeContentContainerView((Modifier) firstArg, (StateFlow) thirdArg, (Function1) fourthArg, (Function3) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                WalletHistoryAvailableHeaderViewKt.WalletHistoryAvailableHeaderView((Modifier) firstArg, (State) thirdArg, (SnapshotStateList) fourthArg, (Shimmer) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Here firstArg holds a StateFlow instead of a Modifier, so whoever builds case 6
                // must store that flow in the first constructor slot.
                OfferDetailsRedeemBottomSheetViewKt.OfferDetailsRedeemBottomSheetView((StateFlow) firstArg, (StateFlow) thirdArg, (MutableState) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Cases 7 and 8 call into the same Kt class but keep the TextFieldHandler in
                // different fields: fourthArg here and thirdArg in case 8.
                AgeVerificationScreenKt.dateOfBirthView((Modifier) firstArg, (StateFlow) thirdArg, (TextFieldHandler) fourthArg, (State) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                AgeVerificationScreenKt.AgeVerificationTextFieldView((Modifier) firstArg, (TextFieldHandler) thirdArg, (State) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                IdentityVerificationScreenKt.QuestionsContentView((Modifier) firstArg, (IdentityVerificationData) thirdArg, (StateFlow) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                AchPayMethodPromptViewKt.AchPayMethodPromptView((Modifier) firstArg, (StringFormatter) thirdArg, (Function1) fourthArg, (Function0) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                FuelingProcessBeginFuelingViewKt.FuelingProcessBeginFuelingView((Modifier) firstArg, (FuelingProcessPage.BeginFueling) thirdArg, (StateFlow) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // firstArg must be an int[]; any other type fails at this cast when the lambda is
                // invoked.
                FuelingPumpScreenKt.FuelingPumpScreen((int[]) firstArg, (StateFlow) thirdArg, (StateFlow) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                PrivacySettingsScreenKt.CategoryView((Modifier) firstArg, (ConsentManager.Category) thirdArg, (PrivacyCategoryUiData) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // As in case 6, the leading argument is a StateFlow, not a Modifier.
                LinkRewardsScreenKt.LinkRewardsContent((StateFlow) firstArg, (TextFieldHandler) thirdArg, (StateFlow) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                StoreDetailsBottomSheetViewKt.StoreDetailsBottomSheetView((Modifier) firstArg, (PartiallyExpandedBottomSheetLayoutState) thirdArg, (StateFlow) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // firstArg and secondArg are both cast to State, so swapping them at construction
                // would not fail a cast but would give each slot the wrong state.
                StoreDetailsMapViewKt.StoreDetailsMapView((State) firstArg, (StateFlow) thirdArg, (SheetState) fourthArg, (State) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // All three List fields share one cast type, so their order is the only thing that
                // tells the filter screen which list is which; a mix-up is not caught here.
                StoreLocatorFiltersScreenKt.StoreLocatorFiltersScreen((List) firstArg, (List) thirdArg, (List) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Like case 15, thirdArg holds the PartiallyExpandedBottomSheetLayoutState, but
                // here fourthArg is a List instead of a StateFlow.
                StoreLocatorSearchStoresViewKt.StoreLocatorSearchStoresView((Modifier) firstArg, (PartiallyExpandedBottomSheetLayoutState) thirdArg, (List) fourthArg, (Function1) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // fourthArg and secondArg are both cast to Function4, so swapping them would run
                // without error but would hand the layout each lambda in the other's slot.
                CollapsingLayoutKt.CollapsingLayout((Modifier) firstArg, (CollapsingLayoutState) thirdArg, (Function4) fourthArg, (Function4) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Any caseId other than 0 to 19, including negative values and values of 20 or more,
            // lands here.
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // thirdArg and fourthArg are both cast to String, so their order matters even
                // though swapping them would not fail a cast.
                HeaderViewKt.HeaderView((Modifier) firstArg, (String) thirdArg, (String) fourthArg, (Function0) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                // As in cases 3 to 19, the target's result is not used and Unit.INSTANCE is
                // returned.
                return Unit.INSTANCE;
            }
        }
    }
}
