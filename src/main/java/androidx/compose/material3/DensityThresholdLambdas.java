package androidx.compose.material3;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

/**
 * Computes a float from the captured Density on each call and returns it boxed as a Float.
 */
public final class DensityThresholdLambdas implements Function0 {
    // Selects which density-based value is computed.
    public final int selector;
    public final Density density;

    public DensityThresholdLambdas(Density layoutNode, int i) {
        this.selector = i;
        this.density = layoutNode;
    }

    @Override
    public final Object invoke() {
        float f;
        switch (this.selector) {
            case 0:
                f = ModalWideNavigationRailState.kZDwBPcSM1QPWcFcEELASOT(this.density);
                break;
            case 1:
                f = SheetState.Focj5l9ANOi(this.density);
                break;
            case 2:
                f = SheetState.yKTFX3r5ILcZbsNCn4MUds(this.density);
                break;
            case 3:
                f = ((SheetState.Companion) null).V9NTIGhHpHfIy(this.density);
                break;
            case 4:
                f = ((SheetState.Companion) null).yKTFX3r5ILcZbsNCn4MUds(this.density);
                break;
            // The constructor accepts any int, so every selector outside 0 to 4, including
            // negative ones, ends up here.
            default:
                f = SwipeToDismissBoxState.V9NTIGhHpHfIy(this.density);
                break;
        }
        return f;
    }
}
