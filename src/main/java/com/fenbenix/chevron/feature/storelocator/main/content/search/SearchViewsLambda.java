/*
 * Restart lambdas that call one of four small search views again with their captured arguments.
 * The kind picks the view: "use current location", unrecognized location, no stores, or, for any
 * other value, the close button. Each call passes the saved changed flags through
 * updateChangedFlags with bit 0 set, plus the unchanged default mask.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.StoreLocatorSearchUnrecognizedLocationViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreLocatorSearchNoStoresViewKt;
import com.fenbenix.chevron.utils.compose.CommonViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchViewsLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 callback;
    /**
     * Changed flags recorded when the view first ran; they are reused on restart instead of the
     * int passed to invoke.
     */
    public final int changed;
    /**
     * Marks which optional parameters took their defaults, so the restarted call resolves the same
     * defaults again.
     */
    public final int defaultMask;
    public final int kind;

    public SearchViewsLambda(Modifier modifier, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.callback = function0;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = changed;
        int i2 = kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i2) {
            case 0:
                // Setting bit 0 forces the view to run rather than skip, matching the force bit
                // tested by shouldExecute in the activity content.
                StoreLocatorSearchUseCurrentLocationViewKt.UseCurrentLocationView(modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), defaultMask);
                return Unit.INSTANCE;
            case 1:
                StoreLocatorSearchUnrecognizedLocationViewKt.StoreLocatorSearchUnrecognizedLocationView(modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), defaultMask);
                return Unit.INSTANCE;
            case 2:
                StoreLocatorSearchNoStoresViewKt.StoreLocatorSearchNoStoresView(modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), defaultMask);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 ends up here.
            default:
                CommonViewsKt.ButtonClose(modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), defaultMask);
                return Unit.INSTANCE;
        }
    }
}
