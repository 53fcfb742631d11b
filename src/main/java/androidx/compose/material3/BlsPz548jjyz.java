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
public final class BlsPz548jjyz implements Function2 {
    public final /* synthetic */ int is0jgDDOSjdDvn3Quh3HCQXR;
    public final /* synthetic */ Object aDsoOg7WAifuN6QN3W3x9;
    public final /* synthetic */ int ChxrDXwfV9GpGACFfwzSerroOi;
    public final /* synthetic */ Modifier CHT5w0tniro8bBTgo0;
    public final /* synthetic */ int djGwyPFZSkW;
    public final /* synthetic */ int cPAiZQrmm9lilJV;

    public BlsPz548jjyz(TimePickerDialogDefaults timePickerDialogDefaults, int i, Modifier modifier, int i2, int i3) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.aDsoOg7WAifuN6QN3W3x9 = timePickerDialogDefaults;
        this.ChxrDXwfV9GpGACFfwzSerroOi = i;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.djGwyPFZSkW = i2;
        this.cPAiZQrmm9lilJV = i3;
    }

    public BlsPz548jjyz(Modifier modifier, int i, Function1 function1, int i2, int i3) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.ChxrDXwfV9GpGACFfwzSerroOi = i;
        this.aDsoOg7WAifuN6QN3W3x9 = function1;
        this.djGwyPFZSkW = i2;
        this.cPAiZQrmm9lilJV = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                TimePickerDialogDefaults timePickerDialogDefaults = (TimePickerDialogDefaults) this.aDsoOg7WAifuN6QN3W3x9;
                Composer composer = (Composer) obj;
                return TimePickerDialogDefaults.i02IFpfWzi4g4f8nQ(timePickerDialogDefaults, this.ChxrDXwfV9GpGACFfwzSerroOi, this.CHT5w0tniro8bBTgo0, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, composer, ((Integer) obj2).intValue());
            default:
                Function1 function1 = (Function1) this.aDsoOg7WAifuN6QN3W3x9;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = this.CHT5w0tniro8bBTgo0;
                int i = this.ChxrDXwfV9GpGACFfwzSerroOi;
                int i2 = this.cPAiZQrmm9lilJV;
                // Sets bit 0 of the stored flags before passing them on, for example 6 becomes 7;
                // branch 0 passes its stored flags unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.djGwyPFZSkW | 1);
                // The argument order differs from the field order: the composer and flags go
                // before the last stored int.
                HelpSupportListItemViewKt.i02IFpfWzi4g4f8nQ(modifier, i, function1, composer2, updateChangedFlags, i2);
                return Unit.INSTANCE;
        }
    }
}
