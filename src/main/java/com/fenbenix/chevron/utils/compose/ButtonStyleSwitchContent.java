/*
 * Replays one button call with a fixed set of arguments, choosing primaryButton or secondaryButton
 * by the stored switching value. Both calls take the same modifier, text, icon resource ids,
 * loading flag and click handler. Each invoke recomputes the flag word and returns Unit after the
 * chosen call.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonStyleSwitchContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final String text;
    public final int maxLines;
    /**
     * The icon resource ids are boxed Integers, so either may be null; both are forwarded as they
     * are.
     */
    public final Integer leadingIconRes;
    public final Integer trailingIconRes;
    public final boolean loading;
    public final Function1 onClick;
    public final int $$changed;
    public final int $$default;
    // 0 renders the primary button, anything else the secondary one.
    public final int switching;

    public ButtonStyleSwitchContent(Modifier modifier, boolean enabled, String text, int maxLines, Integer leadingIconRes, Integer trailingIconRes, boolean loading, Function1 onClick, int changed, int defaultFlags, int switching) {
        this.switching = switching;
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.maxLines = maxLines;
        this.leadingIconRes = leadingIconRes;
        this.trailingIconRes = trailingIconRes;
        this.loading = loading;
        this.onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // This is computed once before the switch so both branches pass identical flags; the first
        // changed word gets 1 ORed in, and $$default goes along unchanged. For example, switching
        // = 2 reaches the default branch and draws the secondary button, just as 1 would.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        switch (this.switching) {
            case 0:
                ButtonStylesKt.primaryButton(this.modifier, this.enabled, this.text, this.maxLines, this.leadingIconRes, this.trailingIconRes, this.loading, this.onClick, composer, updatedFlags, this.$$default);
                return Unit.INSTANCE;
            default:
                ButtonStylesKt.secondaryButton(this.modifier, this.enabled, this.text, this.maxLines, this.leadingIconRes, this.trailingIconRes, this.loading, this.onClick, composer, updatedFlags, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
