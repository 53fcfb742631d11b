package androidx.window.embedding;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that passes its stored object to one static method, chosen by the
 * selector fixed at construction.
 */
public final class fNvmNsehIjYgF8ows implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    /**
     * Must be a SafeActivityEmbeddingComponentProvider for selectors 0 to 20, and an
     * ExtensionEmbeddingBackend for any other value. The cast happens only in invoke, so a
     * mismatch throws ClassCastException there, not in the constructor.
     */
    public final Object CHT5w0tniro8bBTgo0;

    public fNvmNsehIjYgF8ows(Object obj, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each selector maps to exactly one static method. Changing the case numbers changes what
        // existing callers get, because they pass fixed numbers.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return SafeActivityEmbeddingComponentProvider.eSUaxyX4OzoNEdBRWpkZAI3vPx((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 1:
                return SafeActivityEmbeddingComponentProvider.g9mX3gNRkkK((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 2:
                return SafeActivityEmbeddingComponentProvider.P73RP71JOy9ODj2bgWfL((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 3:
                return SafeActivityEmbeddingComponentProvider.TCmPgUaA7vtxjIhIBGNvkZSj((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 4:
                return SafeActivityEmbeddingComponentProvider.Ru23CDZlEROljVseyYJoFMoe((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 5:
                return SafeActivityEmbeddingComponentProvider.tW53zbBJJ1VpdW2SCGPsUfe3e((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 6:
                return SafeActivityEmbeddingComponentProvider.ETBempILeh26PwH((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 7:
                return SafeActivityEmbeddingComponentProvider.bVfV3DaKbopLv4R0ie((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 8:
                return SafeActivityEmbeddingComponentProvider.yKTFX3r5ILcZbsNCn4MUds((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 9:
                return SafeActivityEmbeddingComponentProvider.Hmw8yaTx4I2Crq7xU5((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 10:
                return SafeActivityEmbeddingComponentProvider.elcB6T4ns8i5VPj4BHYpvoYoO8((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 11:
                return SafeActivityEmbeddingComponentProvider.hKihb9J0W0uLHsUlL((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 12:
                return SafeActivityEmbeddingComponentProvider.UhSeNaLHDT2DwfafsWK0sjU4((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 13:
                return SafeActivityEmbeddingComponentProvider.mVrNGwZHZbifk((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 14:
                return SafeActivityEmbeddingComponentProvider.fNrqzmtKW8ofo6AbORxug((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 15:
                return SafeActivityEmbeddingComponentProvider.V9NTIGhHpHfIy((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 16:
                return SafeActivityEmbeddingComponentProvider.gjX11UzCwAIwzpBGtJ41rgusQyZ((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 17:
                return SafeActivityEmbeddingComponentProvider.RHA4mtXhF1RhOeZTP2GC6w((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 18:
                return SafeActivityEmbeddingComponentProvider.BpvgXVx863EMcuPblHx3OVK((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 19:
                return SafeActivityEmbeddingComponentProvider.kmR9m44n3MkZe61MFQfr((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            case 20:
                return SafeActivityEmbeddingComponentProvider.ERxftrvqgi4FX7Y((SafeActivityEmbeddingComponentProvider) this.CHT5w0tniro8bBTgo0);
            // Any value outside 0 to 20, negatives included, ends up here.
            default:
                return ExtensionEmbeddingBackend.i02IFpfWzi4g4f8nQ((ExtensionEmbeddingBackend) this.CHT5w0tniro8bBTgo0);
        }
    }
}
