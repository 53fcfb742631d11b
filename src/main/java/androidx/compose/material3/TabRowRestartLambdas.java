package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TabRowRestartLambdas implements Function2 {
    // Selects which tab row composable is invoked.
    public final int selector;
    public final Modifier modifier;
    public final long first;
    public final long second;
    public final Function3 content;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final int changed;

    /**
     * The selector is the last parameter, after index. Swapping the two int arguments silently
     * picks a different branch and forwards the wrong value.
     */
    public TabRowRestartLambdas(Modifier modifier, long first, long second, Function3 content, Function2 firstContent,
            Function2 secondContent, int index, int kind) {
        this.selector = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.content = content;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.changed = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches forward the same arguments in the same order and differ only in which
        // TabRowKt method they call, so keep them in step when adding a field. Any nonzero
        // selector takes the second branch.
        switch (this.selector) {
            case 0:
                return TabRowKt.eHzqX7rDT0kj1tYfz(this.modifier, this.first, this.second, this.content, this.firstContent, this.secondContent, this.changed, (Composer) obj, (Integer) obj2);
            default:
                return TabRowKt.Focj5l9ANOi(this.modifier, this.first, this.second, this.content, this.firstContent, this.secondContent, this.changed, (Composer) obj, (Integer) obj2);
        }
    }
}
