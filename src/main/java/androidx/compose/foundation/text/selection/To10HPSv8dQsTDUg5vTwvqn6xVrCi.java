package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * The receiver is stored as Object and cast in each branch. Tag 0 needs a SelectionManager and any
 * other tag a TextFieldSelectionManager; otherwise invoke throws ClassCastException.
 */
public final class To10HPSv8dQsTDUg5vTwvqn6xVrCi implements Function3 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object CHT5w0tniro8bBTgo0;

    public To10HPSv8dQsTDUg5vTwvqn6xVrCi(Object obj, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return SelectionManager_androidKt.yKTFX3r5ILcZbsNCn4MUds((SelectionManager) this.CHT5w0tniro8bBTgo0, (Modifier) obj, (Composer) obj2, (Integer) obj3);
            default:
                return TextFieldSelectionManager_androidKt.kZDwBPcSM1QPWcFcEELASOT((TextFieldSelectionManager) this.CHT5w0tniro8bBTgo0, (Modifier) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
