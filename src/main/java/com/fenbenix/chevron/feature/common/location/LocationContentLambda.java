/*
 * Recomposes one of six screens, each given the same stored action callback. The object stores an
 * id, the callback and a changed-flags int. When invoked with a Composer and an Integer, the id
 * picks the screen. The stored flags, with their lowest bit set, pass through updateChangedFlags.
 */
package com.fenbenix.chevron.feature.common.location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsScreenKt;
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsEmptyViewKt;
import com.fenbenix.chevron.feature.home.services.PartnerServicesScreenKt;
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionScreenKt;
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsHeaderViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationContentLambda implements Function2 {
    /**
     * Values 0 to 4 map to specific screens; any other value renders StoreDetailsHeaderView.
     */
    public final int id;
    /**
     * Handed unchanged to whichever screen the id selects, so its expected argument type must suit
     * that screen.
     */
    public final Function1 onAction;
    /**
     * Never changed after construction; each invoke derives the flags from it afresh.
     */
    public final int changed;

    /**
     * The parameter order (changed, id, onAction) differs from the field order, so callers must
     * pass changed first.
     */
    public LocationContentLambda(int changed, int id, Function1 onAction) {
        this.id = id;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is unboxed and then ignored, which throws NullPointerException if
        // it is null.
        int id = this.id;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // id selects which screen is recomposed with the captured action callback
        switch (id) {
            case 0:
                {
                    // OR-ing with 1 sets the lowest flag bit, so a stored 0 becomes 1 and a stored
                    // 4 becomes 5 before updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LocationAlertScreenKt.LocationAlertScreen(onAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ChevronCardsScreenKt.ChevronCardsScreen(onAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ReceiptsEmptyViewKt.ReceiptsEmptyView(onAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PartnerServicesScreenKt.PartnerServicesScreen(onAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    BackgroundLocationPermissionScreenKt.BackgroundLocationPermissionScreen(onAction, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Catches every id not listed above, so a mistyped id silently shows the store details
            // header instead of failing.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    StoreDetailsHeaderViewKt.StoreDetailsHeaderView(onAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
