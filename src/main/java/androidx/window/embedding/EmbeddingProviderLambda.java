package androidx.window.embedding;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that passes its stored object to one static method, chosen by the
 * selector fixed at construction.
 */
public final class EmbeddingProviderLambda implements Function0 {
    public final int selector;
    /**
     * Must be a SafeActivityEmbeddingComponentProvider for selectors 0 to 20, and an
     * ExtensionEmbeddingBackend for any other value. The cast happens only in invoke, so a
     * mismatch throws ClassCastException there, not in the constructor.
     */
    public final Object target;

    public EmbeddingProviderLambda(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each selector maps to exactly one static method. Changing the case numbers changes what
        // existing callers get, because they pass fixed numbers.
        switch (this.selector) {
            case 0:
                return SafeActivityEmbeddingComponentProvider.eSUaxyX4OzoNEdBRWpkZAI3vPx((SafeActivityEmbeddingComponentProvider) this.target);
            case 1:
                return SafeActivityEmbeddingComponentProvider.g9mX3gNRkkK((SafeActivityEmbeddingComponentProvider) this.target);
            case 2:
                return SafeActivityEmbeddingComponentProvider.P73RP71JOy9ODj2bgWfL((SafeActivityEmbeddingComponentProvider) this.target);
            case 3:
                return SafeActivityEmbeddingComponentProvider.TCmPgUaA7vtxjIhIBGNvkZSj((SafeActivityEmbeddingComponentProvider) this.target);
            case 4:
                return SafeActivityEmbeddingComponentProvider.Ru23CDZlEROljVseyYJoFMoe((SafeActivityEmbeddingComponentProvider) this.target);
            case 5:
                return SafeActivityEmbeddingComponentProvider.tW53zbBJJ1VpdW2SCGPsUfe3e((SafeActivityEmbeddingComponentProvider) this.target);
            case 6:
                return SafeActivityEmbeddingComponentProvider.ETBempILeh26PwH((SafeActivityEmbeddingComponentProvider) this.target);
            case 7:
                return SafeActivityEmbeddingComponentProvider.bVfV3DaKbopLv4R0ie((SafeActivityEmbeddingComponentProvider) this.target);
            case 8:
                return SafeActivityEmbeddingComponentProvider.yKTFX3r5ILcZbsNCn4MUds((SafeActivityEmbeddingComponentProvider) this.target);
            case 9:
                return SafeActivityEmbeddingComponentProvider.Hmw8yaTx4I2Crq7xU5((SafeActivityEmbeddingComponentProvider) this.target);
            case 10:
                return SafeActivityEmbeddingComponentProvider.elcB6T4ns8i5VPj4BHYpvoYoO8((SafeActivityEmbeddingComponentProvider) this.target);
            case 11:
                return SafeActivityEmbeddingComponentProvider.hKihb9J0W0uLHsUlL((SafeActivityEmbeddingComponentProvider) this.target);
            case 12:
                return SafeActivityEmbeddingComponentProvider.UhSeNaLHDT2DwfafsWK0sjU4((SafeActivityEmbeddingComponentProvider) this.target);
            case 13:
                return SafeActivityEmbeddingComponentProvider.mVrNGwZHZbifk((SafeActivityEmbeddingComponentProvider) this.target);
            case 14:
                return SafeActivityEmbeddingComponentProvider.fNrqzmtKW8ofo6AbORxug((SafeActivityEmbeddingComponentProvider) this.target);
            case 15:
                return SafeActivityEmbeddingComponentProvider.V9NTIGhHpHfIy((SafeActivityEmbeddingComponentProvider) this.target);
            case 16:
                return SafeActivityEmbeddingComponentProvider.gjX11UzCwAIwzpBGtJ41rgusQyZ((SafeActivityEmbeddingComponentProvider) this.target);
            case 17:
                return SafeActivityEmbeddingComponentProvider.RHA4mtXhF1RhOeZTP2GC6w((SafeActivityEmbeddingComponentProvider) this.target);
            case 18:
                return SafeActivityEmbeddingComponentProvider.BpvgXVx863EMcuPblHx3OVK((SafeActivityEmbeddingComponentProvider) this.target);
            case 19:
                return SafeActivityEmbeddingComponentProvider.kmR9m44n3MkZe61MFQfr((SafeActivityEmbeddingComponentProvider) this.target);
            case 20:
                return SafeActivityEmbeddingComponentProvider.ERxftrvqgi4FX7Y((SafeActivityEmbeddingComponentProvider) this.target);
            // Any value outside 0 to 20, negatives included, ends up here.
            default:
                return ExtensionEmbeddingBackend.splitSupportStatus_delegate$lambda$6((ExtensionEmbeddingBackend) this.target);
        }
    }
}
