package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * The receiver is stored as Object and cast in each branch. Tag 0 needs a SelectionManager and any
 * other tag a TextFieldSelectionManager; otherwise invoke throws ClassCastException.
 */
public final class SelectionModifierFactories implements Function3 {
    public final int selector;
    public final Object manager;

    public SelectionModifierFactories(Object obj, int i) {
        this.selector = i;
        this.manager = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return SelectionManager_androidKt.yKTFX3r5ILcZbsNCn4MUds((SelectionManager) this.manager, (Modifier) obj, (Composer) obj2, (Integer) obj3);
            default:
                return TextFieldSelectionManager_androidKt.kZDwBPcSM1QPWcFcEELASOT((TextFieldSelectionManager) this.manager, (Modifier) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
