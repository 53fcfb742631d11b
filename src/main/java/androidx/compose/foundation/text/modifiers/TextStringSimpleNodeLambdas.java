package androidx.compose.foundation.text.modifiers;

import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Each call's result is wrapped with Boolean.valueOf so it can be returned as Object from
 * Function1.
 */
public final class TextStringSimpleNodeLambdas implements Function1 {
    public final int selector;
    public final TextStringSimpleNode node;

    public TextStringSimpleNodeLambdas(TextStringSimpleNode textStringSimpleNode, int i) {
        this.selector = i;
        this.node = textStringSimpleNode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Tags other than 0 and 1 take the default branch. That branch unboxes its argument and
        // throws NullPointerException on null.
        switch (this.selector) {
            case 0:
                return Boolean.valueOf(TextStringSimpleNode.RHA4mtXhF1RhOeZTP2GC6w(this.node, (List) obj));
            case 1:
                return Boolean.valueOf(TextStringSimpleNode.yKTFX3r5ILcZbsNCn4MUds(this.node, (AnnotatedString) obj));
            default:
                return Boolean.valueOf(TextStringSimpleNode.i02IFpfWzi4g4f8nQ(this.node, ((Boolean) obj).booleanValue()));
        }
    }
}
