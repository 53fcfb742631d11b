/*
 * Stores every argument of one buttonTextWithContent call, from modifier and colors through text,
 * icons, loading state and the click handler, and repeats that call whenever invoke runs with a
 * Composer. The flag words are kept beside the arguments so the repeated call gets the same
 * parameter bookkeeping as the first.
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

public final class ButtonStyleContent implements Function2 {
    public final ButtonColors $colors;
    public final Function1 $onClick;
    public final Function2 $trailingIcon;
    /**
     * These three ints are Compose bookkeeping rather than button settings: two changed-flag words
     * and one default mask, which invoke uses together.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Shape $shape;
    public final float $borderWidth;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final PaddingValues $contentPadding;
    public final Function2 $leadingIcon;
    public final boolean $loading;
    public final float $minHeight;
    public final String $text;
    public final int $maxLines;
    public final TextStyle $textStyle;

    public ButtonStyleContent(Modifier modifier, boolean enabled, PaddingValues contentPadding, Shape shape, float borderWidth, ButtonColors colors, String text, int maxLines, TextStyle textStyle, Function2 leadingIcon, Function2 trailingIcon, float minHeight, boolean loading, Function1 onClick, int changed, int changed1, int defaultFlags) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$contentPadding = contentPadding;
        this.$shape = shape;
        this.$borderWidth = borderWidth;
        this.$colors = colors;
        this.$text = text;
        this.$maxLines = maxLines;
        this.$textStyle = textStyle;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$minHeight = minHeight;
        this.$loading = loading;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Only the first changed word has 1 ORed in before updateChangedFlags. The second goes
        // through updateChangedFlags as stored, and $$default is passed untouched. The argument
        // order must match buttonTextWithContent exactly, because borderWidth and minHeight are
        // both floats and several other values share types, so a swap would still compile.
        ButtonStylesKt.buttonTextWithContent(this.$modifier, this.$enabled, this.$contentPadding, this.$shape, this.$borderWidth, this.$colors, this.$text, this.$maxLines, this.$textStyle, this.$leadingIcon, this.$trailingIcon, this.$minHeight, this.$loading, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
