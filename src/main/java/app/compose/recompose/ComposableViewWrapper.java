/*
 * Adapts a stored Modifier and flag value into a two-argument (Composer, Integer) function that
 * draws one of several views when called, with the view fixed by the selector given at
 * construction. The generic invoke unboxes its arguments and always delegates to the typed invoke,
 * which does the actual dispatch. The three fields are set once in the constructor and read on
 * every call. Selector 1 differs from the rest: it forwards to a Box helper along with both flag
 * values and returns that helper's result, while every other selector returns Unit.
 */
package app.compose.recompose;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.account.paymethods.add.views.AddPayMethodGPayViewKt;
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationLoadingIndicatorViewKt;
import com.fenbenix.chevron.feature.home.wallet.WalletHistoryNotAvailableHeaderViewKt;
import com.fenbenix.chevron.feature.inbox.MessageCenterEmptyInboxViewKt;
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesNotEnoughPointsViewKt;
import com.fenbenix.chevron.feature.pay.commonviews.EarnMoreAnimationViewKt;
import com.fenbenix.chevron.feature.pay.commonviews.PaymentPreAuthInformationViewKt;
import com.fenbenix.chevron.feature.pay.inside.rewards.ActiveVoucherItemEmptyViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItemNoStationsViewKt;
import com.fenbenix.chevron.utils.compose.CommonViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Function2 of (Composer, Integer) that renders one modifier-only composable, chosen by selector.
 * One class serves every view listed below, so the index alone decides what is drawn.
 */
public final class ComposableViewWrapper implements Function2 {
    /**
     * Flag value fixed at construction; every case except 1 sends it on with its lowest bit set,
     * and case 1 passes it unchanged as the Box helper's second argument.
     */
    public final int changedFlags;
    /**
     * The single layout argument every branch hands to its view, passed on as given and never
     * altered here.
     */
    public final Modifier modifier;
    // Selects which composable this wrapper recomposes.
    public final int selector;

    /**
     * Casts p1 to Composer and unboxes p2 as Integer, so other argument types raise a
     * ClassCastException and a null p2 a NullPointerException before any view is drawn; every
     * branch delegates the same way.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.selector) {
            case 0:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 1:
                // Only this branch forwards the typed method's return value; the others discard it
                // and return Unit, which is what the typed method returns for them anyway.
                return invoke((Composer) p1, ((Integer) p2).intValue());
            case 2:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 3:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 4:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 5:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 6:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 7:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 8:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 9:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 10:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            case 11:
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
            default:
                // Reached for selectors above 11 or below 0; the typed method then applies its own
                // default.
                invoke((Composer) p1, ((Integer) p2).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order is (modifier, changedFlags, selector). Both are ints, so swapping them still
     * compiles and silently selects a different view.
     */
    public ComposableViewWrapper(Modifier modifier, int changedFlags, int selector) {
        // The fields are final and assigned only here, so a wrapper's view and flags cannot change
        // after creation, and a different view needs a new instance.
        this.selector = selector;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * The int argument flags is used only in case 1. The other cases ignore it and pass on the flags
     * stored at construction with the lowest bit set, run through updateChangedFlags. For example,
     * stored flags of 6 become 7 before the update.
     */
    public final Object invoke(Composer composer, int flags) {
        // Cases 0 through 10 are explicit, so selector 11, which the generic method names as its
        // own case, lands in this method's default together with every out-of-range value.
        switch (this.selector) {
            case 0:
                // Worked example: stored flags 4 become 4 | 1 = 5 before updateChangedFlags
                // converts them, while stored flags that are already odd, such as 5, stay 5 after
                // the OR.
                AddPayMethodGPayViewKt.AddPayMethodGPayView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                // Unlike the view calls, this passes the raw stored flags and the caller's flags
                // as separate arguments, leaving any combining of them to the Box helper.
                return BoxKt.Box$lambda$1(this.modifier, this.changedFlags, composer, flags);
            case 2:
                HomeNavigationLoadingIndicatorViewKt.HomeNavigationLoadingIndicatorView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                WalletHistoryNotAvailableHeaderViewKt.WalletHistoryNotAvailableHeaderView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                MessageCenterEmptyInboxViewKt.MessageCenterEmptyInboxView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                SweepstakesNotEnoughPointsViewKt.SweepstakesNotEnoughPointsView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                EarnMoreAnimationViewKt.EarnMoreAnimationView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                PaymentPreAuthInformationViewKt.PaymentPreAuthInformationView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                StoreLocatorPagerItemNoStationsViewKt.NoStationsItem(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                // Indexes 9 and 10 call two different functions of the same shared views class, so
                // swapping them changes which common view appears.
                CommonViewsKt.FullScreenClickInterceptorView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                CommonViewsKt.CommonModifierView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Selector 11 and every index outside 0 to 10 render this view, so a mistyped
                // selector draws it rather than failing.
                ActiveVoucherItemEmptyViewKt.ActiveVoucherItemEmptyView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
