/*
 * Re-invokes one of six add-pay-method button views when Compose restarts a recompose scope. An
 * instance captures the modifier, an enabled flag, a one-argument callback, the original changed
 * flags and a variant. Invoke receives the Composer and routes all captured values to the view the
 * variant names. Every branch computes its flags the same way, so a new view needs a new case
 * number and the same five-argument shape.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes one of the add-pay-method views, selected by variant.
public final class AddPayMethodViewSwitcher implements Function2 {
    /**
     * Forwarded unchanged to whichever view is chosen, where it is the second parameter.
     */
    public final boolean enabled;
    public final int changed;
    public final Modifier.Companion modifier;
    /**
     * A single callback shared by all variants; its meaning depends on the chosen view, such as
     * the bank login action for variant 0.
     */
    public final Function1 callback;
    /**
     * 0 to 4 map to fixed views, and any other value, including negatives, selects the default
     * branch.
     */
    public final int variant;

    /**
     * Parameter order differs from field order: the variant comes last, after the changed flags.
     */
    public AddPayMethodViewSwitcher(Modifier.Companion modifier, boolean enabled, Function1 onChange, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.callback = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                // changed | 1 sets the lowest flag bit, which Compose uses to force the restarted
                // call. With changed 4, the value passed to updateChangedFlags is 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled = this.enabled;
                Function1 onAchBankLogin = this.callback;
                AddPayMethodAchViewKt.AddPayMethodAchView(this.modifier, enabled, onAchBankLogin, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled2 = this.enabled;
                Function1 onCreditCardClick = this.callback;
                AddPayMethodCreditCardViewKt.AddPayMethodCreditCardView(this.modifier, enabled2, onCreditCardClick, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled3 = this.enabled;
                Function1 onGiftCardOrEpromoButtonClicked = this.callback;
                AddPayMethodGiftOrEPromoViewKt.AddPayMethodGiftOrEPromoView(this.modifier, enabled3, onGiftCardOrEpromoButtonClicked, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled4 = this.enabled;
                Function1 onPayPalLogin = this.callback;
                AddPayMethodPayPalViewKt.AddPayMethodPayPalView(this.modifier, enabled4, onPayPalLogin, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled5 = this.enabled;
                Function1 onTechronLogin = this.callback;
                AddPayMethodTechronAdvantageViewKt.AddPayMethodTechronAdvantageView(this.modifier, enabled5, onTechronLogin, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            // Reached for variant 5 and for any out-of-range value, so a wrong variant shows this
            // view instead of failing.
            default:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled6 = this.enabled;
                Function1 onVenmoButtonClicked = this.callback;
                AddPayMethodVenmoViewKt.AddPayMethodVenmoView(this.modifier, enabled6, onVenmoButtonClicked, composer, updateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
