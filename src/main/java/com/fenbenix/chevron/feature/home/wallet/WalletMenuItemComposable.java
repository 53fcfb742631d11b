/*
 * Captures one call to WalletMenuItemView (title resource, amount, label and click handler) so
 * that Compose can replay it on recomposition; invoke takes the Composer, makes the call and
 * returns Unit.
 */
package com.fenbenix.chevron.feature.home.wallet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WalletMenuItemComposable implements Function2 {
    public final int titleRes;
    public final long amount;
    public final String label;
    public final Function1 onClick;
    public final int changedBits;
    public final int defaultsBits;

    public WalletMenuItemComposable(int i, long j, String str, Function1 function1, int i2, int i3) {
        this.titleRes = i;
        this.amount = j;
        this.label = str;
        this.onClick = function1;
        this.changedBits = i2;
        this.defaultsBits = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 forces the replayed call to run its body; the other bits come from the original
        // call's change flags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Passed through untouched as the callee's last argument.
        int i = this.defaultsBits;
        WalletMenuItemViewKt.WalletMenuItemView(this.titleRes, this.amount, this.label, this.onClick, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
