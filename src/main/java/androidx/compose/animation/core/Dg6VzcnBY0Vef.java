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
public final class Dg6VzcnBY0Vef implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object ChxrDXwfV9GpGACFfwzSerroOi;
    public final Object djGwyPFZSkW;
    public final Object cPAiZQrmm9lilJV;
    public final Object aDsoOg7WAifuN6QN3W3x9;
    public final Object XzgOFhtnMi2eqOF4JW;
    public final int CHT5w0tniro8bBTgo0;

    /**
     * Fixes the selector at 2. This constructor fills the argument slots in a different order from
     * the other one: obj goes to the third slot and obj3 to the second. Case 2 reads them back so
     * the callee sees obj, obj2, obj3, obj4 in order.
     */
    public Dg6VzcnBY0Vef(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 2;
        this.ChxrDXwfV9GpGACFfwzSerroOi = composableLambdaImpl;
        this.cPAiZQrmm9lilJV = obj;
        this.aDsoOg7WAifuN6QN3W3x9 = obj2;
        this.djGwyPFZSkW = obj3;
        this.XzgOFhtnMi2eqOF4JW = obj4;
        this.CHT5w0tniro8bBTgo0 = i;
    }

    /**
     * The last int is the selector and the one before it is the stored flag value. Swapping them
     * would route to the wrong case.
     */
    public Dg6VzcnBY0Vef(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i2;
        this.ChxrDXwfV9GpGACFfwzSerroOi = obj;
        this.djGwyPFZSkW = obj2;
        this.cPAiZQrmm9lilJV = obj3;
        this.aDsoOg7WAifuN6QN3W3x9 = obj4;
        this.XzgOFhtnMi2eqOF4JW = obj5;
        this.CHT5w0tniro8bBTgo0 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts the stored Objects to its callee's parameter types. A value stored under
        // the wrong selector therefore fails with ClassCastException only here, when the function
        // is invoked.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                // Cases 0 to 2 pass the stored int and the incoming int unchanged and return
                // whatever the callee returns. obj2 must be a non-null Integer, or unboxing
                // throws.
                return TransitionKt.UpdateInitialAndTargetValues$lambda$0((Transition) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (Transition.TransitionAnimationState) this.djGwyPFZSkW,
                        this.cPAiZQrmm9lilJV,
                        this.aDsoOg7WAifuN6QN3W3x9,
                        (FiniteAnimationSpec) this.XzgOFhtnMi2eqOF4JW,
                        this.CHT5w0tniro8bBTgo0,
                        (Composer) obj,
                        ((Integer) obj2).intValue());
            case 1:
                return ListItemKt.ListItemLayout$lambda$8(
                        (Function2) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (Function2) this.djGwyPFZSkW,
                        (Function2) this.cPAiZQrmm9lilJV,
                        (Function2) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function2) this.XzgOFhtnMi2eqOF4JW,
                        this.CHT5w0tniro8bBTgo0,
                        (Composer) obj,
                        ((Integer) obj2).intValue());
            case 2:
                return ComposableLambdaImpl.invoke$lambda$3(
                        (ComposableLambdaImpl) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        this.cPAiZQrmm9lilJV,
                        this.aDsoOg7WAifuN6QN3W3x9,
                        this.djGwyPFZSkW,
                        this.XzgOFhtnMi2eqOF4JW,
                        this.CHT5w0tniro8bBTgo0,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // The stored flags are ORed with 1 and passed through updateChangedFlags before
                // the call. For example, a stored 6 becomes 7 before updating. The incoming obj2
                // is not used here or in any later case.
                MenuScreenKt.MenuScreen(
                        (StateFlow) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (StateFlow) this.djGwyPFZSkW,
                        (StateFlow) this.cPAiZQrmm9lilJV,
                        (Function1) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                // These screen calls produce no value, so Unit is returned to satisfy Function2.
                return Unit.INSTANCE;
            case 4:
                HomeContentLoggedOutViewKt.HomeContentLoggedOutView((Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (StateFlow) this.djGwyPFZSkW, (StateFlow) this.cPAiZQrmm9lilJV, (Function1) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
            case 5:
                PromoCodeScreenKt.PromoCodeScreen((StateFlow) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (StateFlow) this.djGwyPFZSkW, (Flow) this.cPAiZQrmm9lilJV, (StateFlow) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
            case 6:
                PayPaymentMethodViewKt.PayPaymentMethodView((Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (StateFlow) this.djGwyPFZSkW, (StateFlow) this.cPAiZQrmm9lilJV, (StateFlow) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
            case 7:
                PayInsideFooterViewKt.PayInsideFooterView((Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (StateFlow) this.djGwyPFZSkW, (LoyaltyState) this.cPAiZQrmm9lilJV, (StateFlow) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
            case 8:
                StoreLocatorSearchContentViewKt.StoreLocatorSearchContentView(
                        (Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (PartiallyExpandedBottomSheetLayoutState) this.djGwyPFZSkW,
                        (StateFlow) this.cPAiZQrmm9lilJV,
                        (StateFlow) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
            case 9:
                StoreLocatorSearchHeaderViewKt.StoreLocatorSearchHeaderView(
                        (Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (SheetState) this.djGwyPFZSkW,
                        (StateFlow) this.cPAiZQrmm9lilJV,
                        (SharedFlow) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
            case 10:
                StoreLocatorSearchSheetViewKt.StoreLocatorSearchSheetView(
                        (PartiallyExpandedBottomSheetLayoutState) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (StateFlow) this.djGwyPFZSkW,
                        (StateFlow) this.cPAiZQrmm9lilJV,
                        (SharedFlow) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
            case 11:
                SurveysScreenKt.surveysScreen((StateFlow) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (List) this.djGwyPFZSkW, (List) this.cPAiZQrmm9lilJV, (StateFlow) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function1) this.XzgOFhtnMi2eqOF4JW, (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
            // Selector 12 and every value not listed above land here. In this case the last stored
            // argument is cast to Function0, not Function1 as in cases 3 to 11.
            default:
                StatesDropDownSelectorKt.StatesDropDownSelector(
                        (ExposedDropdownMenuBoxScope) this.ChxrDXwfV9GpGACFfwzSerroOi,
                        (Modifier) this.djGwyPFZSkW,
                        (State) this.cPAiZQrmm9lilJV,
                        (Function1) this.aDsoOg7WAifuN6QN3W3x9,
                        (Function0) this.XzgOFhtnMi2eqOF4JW,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.CHT5w0tniro8bBTgo0 | 1));
                return Unit.INSTANCE;
        }
    }
}
