/*
 * Stores the arguments of one HomeNavigationItemView call so that Compose can rerun that call by
 * itself. The constructor captures the arguments, and invoke, called with a Composer and an int,
 * passes them back to the view with refreshed change flags.
 */
package com.fenbenix.chevron.feature.home.main.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeNavigationItemComposable implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean selected;
    public final int titleRes;
    public final int iconRes;
    public final int styleFlags;
    public final Function1 onClick;
    /**
     * Change bits from the original call; invoke derives the new flags from these rather than from
     * its own int argument.
     */
    public final int changedBits;
    /**
     * Forwarded unchanged as the callee's final argument.
     */
    public final int defaultsBits;

    public HomeNavigationItemComposable(Modifier.Companion modifier, boolean selected, int titleRes, int iconRes, int styleFlags, Function1 onClick, int changedBits, int defaultsBits) {
        this.modifier = modifier;
        this.selected = selected;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.styleFlags = styleFlags;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultsBits = defaultsBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing in bit 0 sets the force flag, so the rerun executes the body even when no
        // argument changed; updateChangedFlags then normalizes the remaining bits for the new
        // call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int defaultsBits = this.defaultsBits;
        HomeNavigationItemViewKt.HomeNavigationItemView(this.modifier, this.selected, this.titleRes, this.iconRes, this.styleFlags, this.onClick, composer, updatedChanged, defaultsBits);
        return Unit.INSTANCE;
    }
}
