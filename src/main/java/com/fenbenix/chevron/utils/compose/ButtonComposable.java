/*
 * Holds every argument of ButtonStylesKt.buttonTextResource and replays that call when the Compose
 * runtime invokes it with a Composer. The button is then redrawn with the same modifier, colors,
 * shape, text style and click handler.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {

    public final Modifier modifier;

    public final boolean enabled;

    public final PaddingValues contentPadding;

    public final Shape shape;

    public final float elevation;

    public final ButtonColors colors;

    public final int stateFlags;

    public final int variant;

    public final TextStyle textStyle;

    public final Function1 onClick;

    public final int changed1;

    public final int changed2;

    public final int changed3;

    /**
     * The three changed words are stored here without change. Their bits are adjusted only in
     * invoke, each time the call is replayed.
     */
    public ButtonComposable(Modifier modifier, boolean enabled, PaddingValues contentPadding, Shape shape, float elevation, ButtonColors colors, int stateFlags, int variant, TextStyle textStyle, Function1 onClick, int changed1, int changed2, int changed3) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.elevation = elevation;
        this.colors = colors;
        this.stateFlags = stateFlags;
        this.variant = variant;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    /**
     * The int argument is unboxed and discarded. changed1 gets bit 0 set, and it and changed2 both
     * pass through updateChangedFlags, but changed3 is passed on untouched. The three results
     * follow the Composer in the order they were captured.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer p1 = (Composer) o1;
        ((Number) o2).intValue();
        int p2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
        int p3 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int p4 = this.changed3;
        
        ButtonStylesKt.buttonTextResource(this.modifier, this.enabled, this.contentPadding, this.shape, this.elevation, this.colors, this.stateFlags, this.variant, this.textStyle, this.onClick, p1, p2, p3, p4);
        return Unit.INSTANCE;
    }

}
