package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Several lambdas merged into one class; the int field selects which body runs
public final class ContextMenuAreaRestartLambdas implements Function2 {
    public final int selector;
    public final int changed;
    public final Function2 content;
    public final TextFieldSelectionManager manager;

    /**
     * count is passed unchanged to both bodies. Only the index decides whether
     * CommonContextMenuAreaKt or ContextMenu_androidKt handles the call.
     */
    public ContextMenuAreaRestartLambdas(TextFieldSelectionManager manager, Function2 function, int count, int caseIndex) {
        this.selector = caseIndex;
        this.manager = manager;
        this.content = function;
        this.changed = count;
    }

    /**
     * Both cases take a Composer and an Integer with identical stored values, so the bodies are
     * interchangeable by signature and a wrong index is not caught by any cast.
     */
    @Override
    public final Object invoke(Object p, Object p1) {
        switch (this.selector) {
            case 0:
                return CommonContextMenuAreaKt.RHA4mtXhF1RhOeZTP2GC6w(this.manager, this.content, this.changed, (Composer) p, (Integer) p1);
            default:
                return ContextMenu_androidKt.kZDwBPcSM1QPWcFcEELASOT(this.manager, this.content, this.changed, (Composer) p, (Integer) p1);
        }
    }
}
