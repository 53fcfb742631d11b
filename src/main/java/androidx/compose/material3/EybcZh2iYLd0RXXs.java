package androidx.compose.material3;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

/**
 * Computes a float from the captured Density on each call and returns it boxed as a Float.
 */
public final class EybcZh2iYLd0RXXs implements Function0 {
    // Selects which density-based value is computed.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Density CHT5w0tniro8bBTgo0;

    public EybcZh2iYLd0RXXs(Density layoutNode, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = layoutNode;
    }

    @Override
    public final Object invoke() {
        float f;
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                f = ModalWideNavigationRailState.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0);
                break;
            case 1:
                f = SheetState.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0);
                break;
            case 2:
                f = SheetState.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0);
                break;
            case 3:
                f = ((SheetState.Companion) null).V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0);
                break;
            case 4:
                f = ((SheetState.Companion) null).yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0);
                break;
            // The constructor accepts any int, so every selector outside 0 to 4, including
            // negative ones, ends up here.
            default:
                f = SwipeToDismissBoxState.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0);
                break;
        }
        return f;
    }
}
