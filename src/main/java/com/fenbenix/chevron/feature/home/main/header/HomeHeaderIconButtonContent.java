/*
 * Compose callable that renders HomeHeaderIconButtonView with the modifier, icon, content
 * description and click handler stored at construction. The Composer is taken from the first
 * argument, and changedBits gets bit 0 set and passes through updateChangedFlags while flags is
 * forwarded as is.
 */
package com.fenbenix.chevron.feature.home.main.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Action button
public final class HomeHeaderIconButtonContent implements Function2 {

    public final Modifier modifier;

    public final int icon;

    public final String contentDescription;

    /**
     * Handed to the view unchanged, and the view decides when it is invoked.
     */
    public final Function1 onClick;

    public final int changedBits;
    public final int flags;

    public HomeHeaderIconButtonContent(
        Modifier modifier, int icon, String contentDescription, Function1 onClick, int changedBits, int flags)
    {
        this.modifier = modifier;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, changedBits 4 becomes 5 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Function1 function1 = this.onClick;
        int flags = this.flags;
        HomeHeaderIconButtonViewKt.HomeHeaderIconButtonView(modifier, icon, contentDescription, function1, composer, updateChangedFlags, flags);
        return Unit.INSTANCE;
    }
}
