/*
 * Restart lambdas for the two location lists in the search bottom sheet. Kind 0 draws the full
 * locations view, and any other kind draws the recent locations view. Both get the same captured
 * modifier, sheet state, location list and two callbacks. The saved changed flags are passed again
 * with bit 0 set so the view recomposes.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationsViewLambda implements Function2 {
    public final Modifier modifier;
    public final PartiallyExpandedBottomSheetLayoutState sheetState;
    /**
     * Raw list handed through unchanged to the chosen view; its element type is set by that view,
     * not here.
     */
    public final List locations;
    /**
     * Called with the location the user picks. The lambda only forwards it and never invokes it.
     */
    public final Function1 onLocationSelected;
    /**
     * No-argument action forwarded to the view.
     */
    public final Function0 onAction;
    /**
     * Changed flags from the original call. Unlike the search view restarts, there is no default
     * mask, because neither view is given one.
     */
    public final int changed;
    public final int kind;

    public LocationsViewLambda(Modifier modifier, PartiallyExpandedBottomSheetLayoutState partiallyExpandedBottomSheetLayoutState, List locations, Function1 onLocationSelected, Function0 onAction, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.sheetState = partiallyExpandedBottomSheetLayoutState;
        this.locations = locations;
        this.onLocationSelected = onLocationSelected;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed = this.changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // changed | 1 sets the force bit, so this restart always redraws the list instead
                // of skipping.
                StoreLocatorSearchLocationsViewKt.StoreLocatorSearchLocationsView(this.modifier, this.sheetState, this.locations, this.onLocationSelected, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Every kind except 0 falls through to the recent locations view, so a new list kind
            // needs its own case above.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                StoreLocatorSearchRecentLocationsViewKt.StoreLocatorSearchRecentLocationsView(this.modifier, this.sheetState, this.locations, this.onLocationSelected, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
