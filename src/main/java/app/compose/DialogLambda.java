/*
 * Holds the arguments for one of three dialog composables and calls it again each time it is
 * invoked with a Composer, the shape a Compose recompose scope uses to restart a composable.
 * classId picks the dialog, and the confirm, cancel and close callbacks plus the changed flags are
 * stored once at construction and passed through unchanged on every invocation.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.utils.compose.dialog.DefaultPaymentMethodDialogKt;
import com.fenbenix.chevron.utils.compose.dialog.PhoneUpdatedDialogKt;
import com.fenbenix.chevron.utils.compose.dialog.PinResetDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final int classId;
    public final int changed;
    public final Function1 onCancel;
    public final Function0 onClose;
    public final Function1 onConfirm;

    /**
     * Arguments arrive as two Function1 callbacks, the Function0, the changed flags and then
     * classId, so call sites must pass the selector last and the flags before it.
     */
    public DialogLambda(Function1 function1, Function1 function12, Function0 function0, int i, int i2) {
        this.classId = i2;
        this.onConfirm = function1;
        this.onCancel = function12;
        this.onClose = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                // Bit 0 is ORed into the stored flags before updateChangedFlags processes them, so
                // for example stored flags of 0 become 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DefaultPaymentMethodDialogKt.DefaultPaymentMethodDialog(this.onConfirm, this.onCancel, this.onClose, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PhoneUpdatedDialogKt.PhoneUpdatedDialog(this.onConfirm, this.onCancel, this.onClose, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Any classId other than 0 or 1 shows the PIN reset dialog, and each branch returns
            // Unit because Function2 must return an Object.
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PinResetDialogKt.PinResetDialog(this.onConfirm, this.onCancel, this.onClose, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
