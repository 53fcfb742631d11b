package androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * A composable body shared by an icon button and a tooltip. Object fields change type with the
 * constructor, so the casts in invoke are only valid for the matching selector.
 */
public final class IconButtonTooltipRestartLambdas implements Function2 {
    public final int selector;
    public final Object captured0;
    public final Function0 onClick;
    public final boolean flag;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Function2 content;
    public final int changed;

    /**
     * This constructor sets selector 1. The tooltip state goes into the same field that holds the
     * Shape for selector 0, and the scope goes into the colors slot.
     */
    public IconButtonTooltipRestartLambdas(PopupPositionProvider popupPositionProvider, TooltipState tooltipState, Function0 function0, CoroutineScope coroutineScope, boolean z, MutableState mutableState, Function2 function2, int i) {
        this.selector = 1;
        this.captured0 = popupPositionProvider;
        this.captured1 = tooltipState;
        this.onClick = function0;
        this.captured2 = coroutineScope;
        this.flag = z;
        this.captured3 = mutableState;
        this.content = function2;
        this.changed = i;
    }

    /**
     * This constructor sets selector 0. The stored int goes before the Composer, and the incoming
     * int goes after it.
     */
    public IconButtonTooltipRestartLambdas(Modifier modifier, Function0 function0, boolean z, Shape shape, IconButtonColors iconButtonColors, MutableInteractionSource mutableInteractionSource, Function2 function2, int i) {
        this.selector = 0;
        this.captured0 = modifier;
        this.onClick = function0;
        this.flag = z;
        this.captured1 = shape;
        this.captured2 = iconButtonColors;
        this.captured3 = mutableInteractionSource;
        this.content = function2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        // In both branches the stored int sits just before the Composer and the incoming value
        // just after it, so the two must not be swapped.
        int i2 = this.changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return IconButtonKt.RHA4mtXhF1RhOeZTP2GC6w((Modifier) this.captured0, this.onClick, this.flag, (Shape) this.captured1, (IconButtonColors) this.captured2, (MutableInteractionSource) this.captured3, this.content, i2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // A non-Integer second argument fails at the unboxing above, before the tooltip is
                // built.
                return BasicTooltipKt.V9NTIGhHpHfIy((PopupPositionProvider) this.captured0, (TooltipState) this.captured1, this.onClick, (CoroutineScope) this.captured2, this.flag, (MutableState) this.captured3, this.content, i2, composer2, intValue2);
        }
    }
}
