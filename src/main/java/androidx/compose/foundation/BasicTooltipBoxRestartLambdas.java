package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

/**
 * Function2 that captures every argument of a tooltip composable, so the call can be repeated
 * later with only a Composer and a boxed Integer.
 */
public final class BasicTooltipBoxRestartLambdas implements Function2 {
    // selects the lambda body run by invoke
    public final int selector;
    public final PopupPositionProvider positionProvider;
    public final Function2 tooltip;
    public final BasicTooltipState state;
    public final Modifier modifier;
    public final boolean focusable;
    public final boolean enableUserInput;
    public final Function2 content;
    /**
     * changed and defaults are passed on unchanged as the two
     * int arguments just before the Composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * The selector i3 comes last. i and i2 are forwarded in that order, so swapping them changes
     * the call.
     */
    public BasicTooltipBoxRestartLambdas(PopupPositionProvider popupPositionProvider, Function2 function2, BasicTooltipState basicTooltipState, Modifier modifier, boolean z, boolean z2, Function2 function22, int i, int i2, int i3) {
        this.selector = i3;
        this.positionProvider = popupPositionProvider;
        this.tooltip = function2;
        this.state = basicTooltipState;
        this.modifier = modifier;
        this.focusable = z;
        this.enableUserInput = z2;
        this.content = function22;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 calls BasicTooltipKt and every other value calls BasicTooltip_androidKt, with the
        // same argument order. obj must be a Composer and obj2 an Integer.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BasicTooltipKt.BasicTooltipBox$lambda$3(this.positionProvider, this.tooltip, this.state, this.modifier, this.focusable, this.enableUserInput, this.content, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return BasicTooltip_androidKt.BasicTooltipBoxAndroid$lambda$0(this.positionProvider, this.tooltip, this.state, this.modifier, this.focusable, this.enableUserInput, this.content, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
