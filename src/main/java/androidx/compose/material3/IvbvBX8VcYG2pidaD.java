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
public final class IvbvBX8VcYG2pidaD implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object aDsoOg7WAifuN6QN3W3x9;
    public final Function0 CHT5w0tniro8bBTgo0;
    public final boolean ChxrDXwfV9GpGACFfwzSerroOi;
    public final Object XzgOFhtnMi2eqOF4JW;
    public final Object gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final Object HM5QfFq7DtAZShZ9nQBdthHABK;
    public final Function2 djGwyPFZSkW;
    public final int cPAiZQrmm9lilJV;

    /**
     * This constructor sets selector 1. The tooltip state goes into the same field that holds the
     * Shape for selector 0, and the scope goes into the colors slot.
     */
    public IvbvBX8VcYG2pidaD(PopupPositionProvider popupPositionProvider, TooltipState tooltipState, Function0 function0, CoroutineScope coroutineScope, boolean z, MutableState mutableState, Function2 function2, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.aDsoOg7WAifuN6QN3W3x9 = popupPositionProvider;
        this.XzgOFhtnMi2eqOF4JW = tooltipState;
        this.CHT5w0tniro8bBTgo0 = function0;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = coroutineScope;
        this.ChxrDXwfV9GpGACFfwzSerroOi = z;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = mutableState;
        this.djGwyPFZSkW = function2;
        this.cPAiZQrmm9lilJV = i;
    }

    /**
     * This constructor sets selector 0. The stored int goes before the Composer, and the incoming
     * int goes after it.
     */
    public IvbvBX8VcYG2pidaD(Modifier modifier, Function0 function0, boolean z, Shape shape, IconButtonColors iconButtonColors, MutableInteractionSource mutableInteractionSource, Function2 function2, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.aDsoOg7WAifuN6QN3W3x9 = modifier;
        this.CHT5w0tniro8bBTgo0 = function0;
        this.ChxrDXwfV9GpGACFfwzSerroOi = z;
        this.XzgOFhtnMi2eqOF4JW = shape;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = iconButtonColors;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = mutableInteractionSource;
        this.djGwyPFZSkW = function2;
        this.cPAiZQrmm9lilJV = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.is0jgDDOSjdDvn3Quh3HCQXR;
        // In both branches the stored int sits just before the Composer and the incoming value
        // just after it, so the two must not be swapped.
        int i2 = this.cPAiZQrmm9lilJV;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return IconButtonKt.RHA4mtXhF1RhOeZTP2GC6w((Modifier) this.aDsoOg7WAifuN6QN3W3x9, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Shape) this.XzgOFhtnMi2eqOF4JW, (IconButtonColors) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (MutableInteractionSource) this.HM5QfFq7DtAZShZ9nQBdthHABK, this.djGwyPFZSkW, i2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // A non-Integer second argument fails at the unboxing above, before the tooltip is
                // built.
                return BasicTooltipKt.V9NTIGhHpHfIy((PopupPositionProvider) this.aDsoOg7WAifuN6QN3W3x9, (TooltipState) this.XzgOFhtnMi2eqOF4JW, this.CHT5w0tniro8bBTgo0, (CoroutineScope) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.ChxrDXwfV9GpGACFfwzSerroOi, (MutableState) this.HM5QfFq7DtAZShZ9nQBdthHABK, this.djGwyPFZSkW, i2, composer2, intValue2);
        }
    }
}
