package androidx.compose.ui.text;

import kotlin.jvm.functions.Function0;

public final class ParagraphIntrinsicsWidthLambdas implements Function0 {
    // Selects which intrinsic width is computed.
    public final int selector;
    public final MultiParagraphIntrinsics intrinsics;

    /**
     * The kind is fixed at construction, so each instance always computes the same width.
     */
    public ParagraphIntrinsicsWidthLambdas(final MultiParagraphIntrinsics multiParagraphIntrinsics, final int kind) {
        this.selector = kind;
        this.intrinsics = multiParagraphIntrinsics;
    }

    @Override
    public final Object invoke() {
        float width;
        // Any kind other than 0 takes the default branch. The float is boxed to Float on return.
        switch (this.selector) {
            default: {
                width = MultiParagraphIntrinsics.i02IFpfWzi4g4f8nQ(this.intrinsics);
                break;
            }
            case 0: {
                width = MultiParagraphIntrinsics.V9NTIGhHpHfIy(this.intrinsics);
                break;
            }
        }
        return width;
    }
}
