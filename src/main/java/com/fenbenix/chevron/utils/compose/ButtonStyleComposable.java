/*
 * Holds every argument of one ButtonStylesKt.ButtonStyle call and, when invoked as a two-argument
 * function with a Composer, makes that same call again with the stored values. The constructor
 * only copies its seventeen parameters into final fields, so each replayed call sees exactly the
 * values captured when the object was built. The last three int fields are passed in ButtonStyle's
 * flag positions after the Composer rather than as button settings.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonStyleComposable implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final PaddingValues contentPadding;
    public final RoundedCornerShape shape;
    public final float borderWidth;
    public final ButtonColors colors;
    public final String label;
    public final int maxLines;
    public final TextStyle textStyle;
    public final ComposableLambda leadingContent;
    public final ComposableLambda content;
    public final float minHeight;
    public final boolean centered;
    public final Function1 onSelect;
    public final int changedFlags;
    public final int changedFlags2;
    public final int extraFlags;

    public ButtonStyleComposable(Modifier modifier, boolean enabled, PaddingValues contentPadding, RoundedCornerShape shape, float borderWidth, ButtonColors colors, String label, int maxLines, TextStyle textStyle, ComposableLambda leadingContent, ComposableLambda content, float minHeight, boolean centered, Function1 onSelect, int changedFlags, int changedFlags2, int extraFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.borderWidth = borderWidth;
        this.colors = colors;
        this.label = label;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.leadingContent = leadingContent;
        this.content = content;
        this.minHeight = minHeight;
        this.centered = centered;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used; the second argument is cast to Number and unboxed, then its
        // value is discarded, so a non-Number still throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedFlags is ORed with 1 before updateChangedFlags, setting bit 0, so a stored 6 is
        // passed as 7; changedFlags2 goes through updateChangedFlags without that bit, and
        // extraFlags is passed exactly as stored.
        ButtonStylesKt.ButtonStyle(this.modifier, this.enabled, this.contentPadding, this.shape, this.borderWidth, this.colors, this.label, this.maxLines, this.textStyle, this.leadingContent, this.content, this.minHeight, this.centered, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.extraFlags);
        return Unit.INSTANCE;
    }
}
