package androidx.compose.foundation;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.account.settings.SettingsScreenToggleItemViewKt;
import com.fenbenix.chevron.utils.compose.ButtonStylesKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function2 over (Composer, Integer) shared by five composable calls. Each constructor fixes the
 * selector, so the constructor chosen decides which call invoke makes.
 */
public final class Hu2ZXs0O6uQ implements Function2 {
    // selects the lambda body run by invoke
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    /**
     * XzgOFhtnMi2eqOF4JW, ChxrDXwfV9GpGACFfwzSerroOi and djGwyPFZSkW are loosely typed because
     * their contents differ per constructor. invoke casts them back to the types that constructor
     * took.
     */
    public final Object XzgOFhtnMi2eqOF4JW;
    public final boolean CHT5w0tniro8bBTgo0;
    public final Function djGwyPFZSkW;
    public final Object ChxrDXwfV9GpGACFfwzSerroOi;
    public final int cPAiZQrmm9lilJV;
    public final int aDsoOg7WAifuN6QN3W3x9;

    public Hu2ZXs0O6uQ(boolean z, BasicTooltipState basicTooltipState, Modifier modifier, Function2 function2, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.CHT5w0tniro8bBTgo0 = z;
        this.XzgOFhtnMi2eqOF4JW = basicTooltipState;
        this.ChxrDXwfV9GpGACFfwzSerroOi = modifier;
        this.djGwyPFZSkW = function2;
        this.cPAiZQrmm9lilJV = i;
        this.aDsoOg7WAifuN6QN3W3x9 = i2;
    }

    public Hu2ZXs0O6uQ(Function0 function0, boolean z, Modifier modifier, Function2 function2, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.XzgOFhtnMi2eqOF4JW = function0;
        this.CHT5w0tniro8bBTgo0 = z;
        this.ChxrDXwfV9GpGACFfwzSerroOi = modifier;
        this.djGwyPFZSkW = function2;
        this.cPAiZQrmm9lilJV = i;
        this.aDsoOg7WAifuN6QN3W3x9 = i2;
    }

    /**
     * Here function2 goes to djGwyPFZSkW and function22 to ChxrDXwfV9GpGACFfwzSerroOi. Case 2
     * reads them back crossed the same way, so the call receives them in constructor order.
     */
    public Hu2ZXs0O6uQ(SegmentedButtonDefaults segmentedButtonDefaults, boolean z, Function2 function2, Function2 function22, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 2;
        this.XzgOFhtnMi2eqOF4JW = segmentedButtonDefaults;
        this.CHT5w0tniro8bBTgo0 = z;
        this.djGwyPFZSkW = function2;
        this.ChxrDXwfV9GpGACFfwzSerroOi = function22;
        this.cPAiZQrmm9lilJV = i;
        this.aDsoOg7WAifuN6QN3W3x9 = i2;
    }

    public Hu2ZXs0O6uQ(Modifier modifier, String str, boolean z, Function0 function0, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 3;
        this.ChxrDXwfV9GpGACFfwzSerroOi = modifier;
        this.XzgOFhtnMi2eqOF4JW = str;
        this.CHT5w0tniro8bBTgo0 = z;
        this.djGwyPFZSkW = function0;
        this.cPAiZQrmm9lilJV = i;
        this.aDsoOg7WAifuN6QN3W3x9 = i2;
    }

    /**
     * Here i is stored in cPAiZQrmm9lilJV and i2 in aDsoOg7WAifuN6QN3W3x9. Case 4 uses them as the
     * plain int argument and as the changed flags, the reverse of case 3.
     */
    public Hu2ZXs0O6uQ(Modifier modifier, boolean z, int i, Integer num, Function1 function1, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 4;
        this.ChxrDXwfV9GpGACFfwzSerroOi = modifier;
        this.CHT5w0tniro8bBTgo0 = z;
        this.cPAiZQrmm9lilJV = i;
        this.XzgOFhtnMi2eqOF4JW = num;
        this.djGwyPFZSkW = function1;
        this.aDsoOg7WAifuN6QN3W3x9 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // For every case, obj must be a Composer and obj2 a boxed Integer.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                BasicTooltipState basicTooltipState = (BasicTooltipState) this.XzgOFhtnMi2eqOF4JW;
                Modifier modifier = (Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi;
                Function2 function2 = (Function2) this.djGwyPFZSkW;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BasicTooltipKt.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, basicTooltipState, modifier, function2, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, composer, intValue);
            case 1:
                Function0 function0 = (Function0) this.XzgOFhtnMi2eqOF4JW;
                Modifier modifier2 = (Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi;
                Function2 function22 = (Function2) this.djGwyPFZSkW;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return DatePickerKt.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(function0, this.CHT5w0tniro8bBTgo0, modifier2, function22, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, composer2, intValue2);
            case 2:
                SegmentedButtonDefaults segmentedButtonDefaults = (SegmentedButtonDefaults) this.XzgOFhtnMi2eqOF4JW;
                Function2 function23 = (Function2) this.djGwyPFZSkW;
                Function2 function24 = (Function2) this.ChxrDXwfV9GpGACFfwzSerroOi;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return SegmentedButtonDefaults.i02IFpfWzi4g4f8nQ(segmentedButtonDefaults, this.CHT5w0tniro8bBTgo0, function23, function24, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, composer3, intValue3);
            case 3:
                Modifier modifier3 = (Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi;
                String str = (String) this.XzgOFhtnMi2eqOF4JW;
                Function0 function02 = (Function0) this.djGwyPFZSkW;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest bit before updateChangedFlags; a captured 6 goes in
                // as 7. aDsoOg7WAifuN6QN3W3x9 is passed on untouched as the last argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.cPAiZQrmm9lilJV | 1);
                SettingsScreenToggleItemViewKt.SettingsScreenToggleItem(modifier3, str, this.CHT5w0tniro8bBTgo0, function02, composer4, updateChangedFlags, this.aDsoOg7WAifuN6QN3W3x9);
                return Unit.INSTANCE;
            default:
                Modifier modifier4 = (Modifier) this.ChxrDXwfV9GpGACFfwzSerroOi;
                Integer num = (Integer) this.XzgOFhtnMi2eqOF4JW;
                Function1 function1 = (Function1) this.djGwyPFZSkW;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This sets the same bit as case 3, but on aDsoOg7WAifuN6QN3W3x9, because
                // cPAiZQrmm9lilJV holds the plain int argument in this constructor.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.aDsoOg7WAifuN6QN3W3x9 | 1);
                ButtonStylesKt.secondaryButtonResource(modifier4, this.CHT5w0tniro8bBTgo0, this.cPAiZQrmm9lilJV, num, function1, composer5, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
