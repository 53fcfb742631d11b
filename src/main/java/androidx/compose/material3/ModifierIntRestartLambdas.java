package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.account.help.support.HelpSupportListItemViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback with two branches fixed by the constructor; the Object slot holds a
 * TimePickerDialogDefaults in branch 0 and a Function1 in branch 1.
 */
public final class ModifierIntRestartLambdas implements Function2 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object captured0;
    public final /* synthetic */ int intArg;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public ModifierIntRestartLambdas(TimePickerDialogDefaults timePickerDialogDefaults, int i, Modifier modifier, int i2, int i3) {
        this.selector = 0;
        this.captured0 = timePickerDialogDefaults;
        this.intArg = i;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }

    public ModifierIntRestartLambdas(Modifier modifier, int i, Function1 function1, int i2, int i3) {
        this.selector = 1;
        this.modifier = modifier;
        this.intArg = i;
        this.captured0 = function1;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                TimePickerDialogDefaults timePickerDialogDefaults = (TimePickerDialogDefaults) this.captured0;
                Composer composer = (Composer) obj;
                return TimePickerDialogDefaults.i02IFpfWzi4g4f8nQ(timePickerDialogDefaults, this.intArg, this.modifier, this.changed, this.defaults, composer, ((Integer) obj2).intValue());
            default:
                Function1 function1 = (Function1) this.captured0;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                int i = this.intArg;
                int i2 = this.defaults;
                // Sets bit 0 of the stored flags before passing them on, for example 6 becomes 7;
                // branch 0 passes its stored flags unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The argument order differs from the field order: the composer and flags go
                // before the last stored int.
                HelpSupportListItemViewKt.i02IFpfWzi4g4f8nQ(modifier, i, function1, composer2, updateChangedFlags, i2);
                return Unit.INSTANCE;
        }
    }
}
