package androidx.compose.animation.core;

import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.account.menu.MenuScreenKt;
import com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedOutViewKt;
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeScreenKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.StatesDropDownSelectorKt;
import com.fenbenix.chevron.feature.pay.commonviews.PayPaymentMethodViewKt;
import com.fenbenix.chevron.feature.pay.inside.PayInsideFooterViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchContentViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchHeaderViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchSheetViewKt;
import com.fenbenix.chevron.feature.surveys.SurveysScreenKt;
import com.fenbenix.chevron.model.LoyaltyState;
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Two-argument function that runs one of thirteen composable calls, chosen by the selector field.
 * Each call gets five stored arguments plus the Composer and int supplied at call time.
 */
public final class FiveArgRestartLambdas implements Function2 {
    public final int selector;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final int changed;

    /**
     * Fixes the selector at 2. This constructor fills the argument slots in a different order from
     * the other one: obj goes to the third slot and obj3 to the second. Case 2 reads them back so
     * the callee sees obj, obj2, obj3, obj4 in order.
     */
    public FiveArgRestartLambdas(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.selector = 2;
        this.captured0 = composableLambdaImpl;
        this.captured2 = obj;
        this.captured3 = obj2;
        this.captured1 = obj3;
        this.captured4 = obj4;
        this.changed = i;
    }

    /**
     * The last int is the selector and the one before it is the stored flag value. Swapping them
     * would route to the wrong case.
     */
    public FiveArgRestartLambdas(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.selector = i2;
        this.captured0 = obj;
        this.captured1 = obj2;
        this.captured2 = obj3;
        this.captured3 = obj4;
        this.captured4 = obj5;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts the stored Objects to its callee's parameter types. A value stored under
        // the wrong selector therefore fails with ClassCastException only here, when the function
        // is invoked.
        switch (this.selector) {
            case 0:
                // Cases 0 to 2 pass the stored int and the incoming int unchanged and return
                // whatever the callee returns. obj2 must be a non-null Integer, or unboxing
                // throws.
                return TransitionKt.UpdateInitialAndTargetValues$lambda$0((Transition) this.captured0,
                        (Transition.TransitionAnimationState) this.captured1,
                        this.captured2,
                        this.captured3,
                        (FiniteAnimationSpec) this.captured4,
                        this.changed,
                        (Composer) obj,
                        ((Integer) obj2).intValue());
            case 1:
                return ListItemKt.ListItemLayout$lambda$8(
                        (Function2) this.captured0,
                        (Function2) this.captured1,
                        (Function2) this.captured2,
                        (Function2) this.captured3,
                        (Function2) this.captured4,
                        this.changed,
                        (Composer) obj,
                        ((Integer) obj2).intValue());
            case 2:
                return ComposableLambdaImpl.invoke$lambda$3(
                        (ComposableLambdaImpl) this.captured0,
                        this.captured2,
                        this.captured3,
                        this.captured1,
                        this.captured4,
                        this.changed,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // The stored flags are ORed with 1 and passed through updateChangedFlags before
                // the call. For example, a stored 6 becomes 7 before updating. The incoming obj2
                // is not used here or in any later case.
                MenuScreenKt.MenuScreen(
                        (StateFlow) this.captured0,
                        (StateFlow) this.captured1,
                        (StateFlow) this.captured2,
                        (Function1) this.captured3,
                        (Function1) this.captured4,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                // These screen calls produce no value, so Unit is returned to satisfy Function2.
                return Unit.INSTANCE;
            case 4:
                HomeContentLoggedOutViewKt.HomeContentLoggedOutView((Modifier) this.captured0,
                        (StateFlow) this.captured1, (StateFlow) this.captured2, (Function1) this.captured3,
                        (Function1) this.captured4, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                PromoCodeScreenKt.PromoCodeScreen((StateFlow) this.captured0,
                        (StateFlow) this.captured1, (Flow) this.captured2, (StateFlow) this.captured3,
                        (Function1) this.captured4, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                PayPaymentMethodViewKt.PayPaymentMethodView((Modifier) this.captured0,
                        (StateFlow) this.captured1, (StateFlow) this.captured2, (StateFlow) this.captured3,
                        (Function1) this.captured4, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                PayInsideFooterViewKt.PayInsideFooterView((Modifier) this.captured0,
                        (StateFlow) this.captured1, (LoyaltyState) this.captured2, (StateFlow) this.captured3,
                        (Function1) this.captured4, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                StoreLocatorSearchContentViewKt.StoreLocatorSearchContentView(
                        (Modifier) this.captured0,
                        (PartiallyExpandedBottomSheetLayoutState) this.captured1,
                        (StateFlow) this.captured2,
                        (StateFlow) this.captured3,
                        (Function1) this.captured4,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                StoreLocatorSearchHeaderViewKt.StoreLocatorSearchHeaderView(
                        (Modifier) this.captured0,
                        (SheetState) this.captured1,
                        (StateFlow) this.captured2,
                        (SharedFlow) this.captured3,
                        (Function1) this.captured4,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                StoreLocatorSearchSheetViewKt.StoreLocatorSearchSheetView(
                        (PartiallyExpandedBottomSheetLayoutState) this.captured0,
                        (StateFlow) this.captured1,
                        (StateFlow) this.captured2,
                        (SharedFlow) this.captured3,
                        (Function1) this.captured4,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                SurveysScreenKt.surveysScreen((StateFlow) this.captured0,
                        (List) this.captured1, (List) this.captured2, (StateFlow) this.captured3,
                        (Function1) this.captured4, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Selector 12 and every value not listed above land here. In this case the last stored
            // argument is cast to Function0, not Function1 as in cases 3 to 11.
            default:
                StatesDropDownSelectorKt.StatesDropDownSelector(
                        (ExposedDropdownMenuBoxScope) this.captured0,
                        (Modifier) this.captured1,
                        (State) this.captured2,
                        (Function1) this.captured3,
                        (Function0) this.captured4,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
