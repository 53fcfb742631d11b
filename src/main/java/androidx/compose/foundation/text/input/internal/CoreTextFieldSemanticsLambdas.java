package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

/**
 * This no-argument Function0 forwards to one of eight static methods of
 * CoreTextFieldSemanticsModifierNode. The tag fixed at construction chooses which one.
 */
public final class CoreTextFieldSemanticsLambdas implements Function0 {
    public final int selector;
    public final CoreTextFieldSemanticsModifierNode node;

    public CoreTextFieldSemanticsLambdas(CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode, int i) {
        this.selector = i;
        this.node = coreTextFieldSemanticsModifierNode;
    }

    @Override
    public final Object invoke() {
        // Tags 0 through 6 have their own branch. Every other value, negative or large, runs the
        // default call rather than failing.
        switch (selector) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.node);
            case 1:
                return CoreTextFieldSemanticsModifierNode.i02IFpfWzi4g4f8nQ(this.node);
            case 2:
                return CoreTextFieldSemanticsModifierNode.aEtPW0OmNPsrNMtMe2mCF44yyJ3(this.node);
            case 3:
                return CoreTextFieldSemanticsModifierNode.eHzqX7rDT0kj1tYfz(this.node);
            case 4:
                return CoreTextFieldSemanticsModifierNode.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(this.node);
            case 5:
                return CoreTextFieldSemanticsModifierNode.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.node);
            case 6:
                return CoreTextFieldSemanticsModifierNode.Focj5l9ANOi(this.node);
            default:
                return CoreTextFieldSemanticsModifierNode.n2KLXGtZm3Q9u4GA4p(this.node);
        }
    }
}
