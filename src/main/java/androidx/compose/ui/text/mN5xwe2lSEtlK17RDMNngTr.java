package androidx.compose.ui.text;

import kotlin.jvm.functions.Function0;

public final class mN5xwe2lSEtlK17RDMNngTr implements Function0 {
    // Selects which intrinsic width is computed.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final MultiParagraphIntrinsics CHT5w0tniro8bBTgo0;

    /**
     * The kind is fixed at construction, so each instance always computes the same width.
     */
    public mN5xwe2lSEtlK17RDMNngTr(final MultiParagraphIntrinsics multiParagraphIntrinsics, final int kind) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = kind;
        this.CHT5w0tniro8bBTgo0 = multiParagraphIntrinsics;
    }

    @Override
    public final Object invoke() {
        float width;
        // Any kind other than 0 takes the default branch. The float is boxed to Float on return.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            default: {
                width = MultiParagraphIntrinsics.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0);
                break;
            }
            case 0: {
                width = MultiParagraphIntrinsics.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0);
                break;
            }
        }
        return width;
    }
}
