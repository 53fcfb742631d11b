package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

/**
 * This no-argument Function0 forwards to one of eight static methods of
 * CoreTextFieldSemanticsModifierNode. The tag fixed at construction chooses which one.
 */
public final class w6K0JTV2kg implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final CoreTextFieldSemanticsModifierNode CHT5w0tniro8bBTgo0;

    public w6K0JTV2kg(CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = coreTextFieldSemanticsModifierNode;
    }

    @Override
    public final Object invoke() {
        // Tags 0 through 6 have their own branch. Every other value, negative or large, runs the
        // default call rather than failing.
        switch (is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.CHT5w0tniro8bBTgo0);
            case 1:
                return CoreTextFieldSemanticsModifierNode.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0);
            case 2:
                return CoreTextFieldSemanticsModifierNode.aEtPW0OmNPsrNMtMe2mCF44yyJ3(this.CHT5w0tniro8bBTgo0);
            case 3:
                return CoreTextFieldSemanticsModifierNode.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0);
            case 4:
                return CoreTextFieldSemanticsModifierNode.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(this.CHT5w0tniro8bBTgo0);
            case 5:
                return CoreTextFieldSemanticsModifierNode.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.CHT5w0tniro8bBTgo0);
            case 6:
                return CoreTextFieldSemanticsModifierNode.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0);
            default:
                return CoreTextFieldSemanticsModifierNode.n2KLXGtZm3Q9u4GA4p(this.CHT5w0tniro8bBTgo0);
        }
    }
}
