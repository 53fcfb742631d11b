package androidx.compose.foundation.text.modifiers;

import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Each call's result is wrapped with Boolean.valueOf so it can be returned as Object from
 * Function1.
 */
public final class TNcllNnOqxHfy7 implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final TextStringSimpleNode CHT5w0tniro8bBTgo0;

    public TNcllNnOqxHfy7(TextStringSimpleNode textStringSimpleNode, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = textStringSimpleNode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Tags other than 0 and 1 take the default branch. That branch unboxes its argument and
        // throws NullPointerException on null.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return Boolean.valueOf(TextStringSimpleNode.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, (List) obj));
            case 1:
                return Boolean.valueOf(TextStringSimpleNode.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, (AnnotatedString) obj));
            default:
                return Boolean.valueOf(TextStringSimpleNode.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, ((Boolean) obj).booleanValue()));
        }
    }
}
