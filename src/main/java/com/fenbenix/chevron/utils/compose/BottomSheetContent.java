/*
 * Holds the arguments of one EmbeddedModalBottomSheet call and replays that call unchanged each
 * time invoke is handed a Composer and an Integer flag word, returning Unit.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContent implements Function2 {
    public final boolean $fullScreen;
    public final boolean $visible;
    public final Function0 $onDismiss;
    public final Function2 $content;
    public final int $$changed;

    public BottomSheetContent(boolean fullScreen, boolean visible, Function0 onDismiss, Function2 content, int changed) {
        this.$fullScreen = fullScreen;
        this.$visible = visible;
        this.$onDismiss = onDismiss;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        EmbeddedModalBottomSheetKt.EmbeddedModalBottomSheet(this.$fullScreen, this.$visible, this.$onDismiss, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
