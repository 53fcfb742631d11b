/*
 * Acts as the recomposition restart for two separate composables, chosen by the kind the
 * constructor sets. Kind 0 replays EmbeddedModalBottomSheet with a MutableState, a click handler
 * and composable content. Kind 1 replays PaymentMethodView with a Modifier.Companion, a
 * PayMethodViewItem and a click handler. The two Object fields hold different types for each kind,
 * and invoke casts them back to match.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmbeddedSheetOrPaymentMethodContent implements Function2 {
    public final int kind;

    /**
     * Holds the MutableState for kind 0 and the Modifier.Companion for kind 1; a value of the
     * other type would fail the cast in invoke.
     */
    public final Object stateOrModifier;
    public final Function0 onClick;
    /**
     * Holds the ComposableLambda content for kind 0 and the PayMethodViewItem for kind 1.
     */
    public final Object contentOrItem;
    public final int changed;

    public EmbeddedSheetOrPaymentMethodContent(MutableState state, Function0 onClick, ComposableLambda content, int changed) {
        this.kind = 0;
        this.stateOrModifier = state;
        this.onClick = onClick;
        this.contentOrItem = content;
        this.changed = changed;
    }

    public EmbeddedSheetOrPaymentMethodContent(Modifier.Companion companion, PayMethodViewItem item, Function0 onClick, int changed) {
        this.kind = 1;
        this.stateOrModifier = companion;
        this.contentOrItem = item;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored flags get bit 1 ORed in before updateChangedFlags, and the changedArg
                // passed by the runtime is only unboxed.
                EmbeddedModalBottomSheetKt.EmbeddedModalBottomSheet((MutableState) this.stateOrModifier, this.onClick, (ComposableLambda) this.contentOrItem, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The click handler is the third argument here but the second in the sheet branch,
                // so the two calls are not interchangeable.
                PaymentMethodViewKt.PaymentMethodView((Modifier.Companion) this.stateOrModifier, (PayMethodViewItem) this.contentOrItem, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
