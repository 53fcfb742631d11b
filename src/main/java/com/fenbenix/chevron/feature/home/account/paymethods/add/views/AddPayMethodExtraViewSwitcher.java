/*
 * Re-runs one of several composables that take only a modifier when Compose restarts their
 * recompose scope. The caller builds an instance holding the modifier, its incoming changed flags
 * and a variant number, and Compose later calls invoke with a Composer. The variant picks which
 * composable runs. Every branch passes the same modifier and the same adjusted flags.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationLoadingIndicatorViewKt;
import com.fenbenix.chevron.feature.inbox.MessageCenterEmptyInboxViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItemNoStationsViewKt;
import com.fenbenix.chevron.utils.compose.CommonViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback for modifier-only composables, selected by variant.
public final class AddPayMethodExtraViewSwitcher implements Function2 {
    /**
     * Chooses the composable: 0 to 4 select fixed views, and any other value, including negatives,
     * falls to the default branch.
     */
    public final int variant;
    public final Modifier.Companion modifier;
    /**
     * Changed-flag bits from the original call, reused unchanged on every restart.
     */
    public final int changed;

    public AddPayMethodExtraViewSwitcher(Modifier.Companion modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                // OR-ing 1 sets the lowest bit, which Compose uses to force the restarted call.
                // For example, changed 0 becomes 1 before updateChangedFlags normalizes it.
                AddPayMethodGPayViewKt.AddPayMethodGPayView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                HomeNavigationLoadingIndicatorViewKt.HomeNavigationLoadingIndicatorView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                MessageCenterEmptyInboxViewKt.MessageCenterEmptyInboxView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                StoreLocatorPagerItemNoStationsViewKt.StoreLocatorPagerItemNoStationsView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                CommonViewsKt.CommonStaticView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CommonViewsKt.CommonStatelessView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
