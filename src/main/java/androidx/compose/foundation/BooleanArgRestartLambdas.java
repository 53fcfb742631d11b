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
public final class BooleanArgRestartLambdas implements Function2 {
    // selects the lambda body run by invoke
    public final int selector;
    /**
     * captured0, captured1 and lambda are loosely typed because
     * their contents differ per constructor. invoke casts them back to the types that constructor
     * took.
     */
    public final Object captured0;
    public final boolean flag;
    public final Function lambda;
    public final Object captured1;
    public final int intArg0;
    public final int intArg1;

    public BooleanArgRestartLambdas(boolean z, BasicTooltipState basicTooltipState, Modifier modifier, Function2 function2, int i, int i2) {
        this.selector = 0;
        this.flag = z;
        this.captured0 = basicTooltipState;
        this.captured1 = modifier;
        this.lambda = function2;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    public BooleanArgRestartLambdas(Function0 function0, boolean z, Modifier modifier, Function2 function2, int i, int i2) {
        this.selector = 1;
        this.captured0 = function0;
        this.flag = z;
        this.captured1 = modifier;
        this.lambda = function2;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    /**
     * Here function2 goes to lambda and function22 to captured1. Case 2
     * reads them back crossed the same way, so the call receives them in constructor order.
     */
    public BooleanArgRestartLambdas(SegmentedButtonDefaults segmentedButtonDefaults, boolean z, Function2 function2, Function2 function22, int i, int i2) {
        this.selector = 2;
        this.captured0 = segmentedButtonDefaults;
        this.flag = z;
        this.lambda = function2;
        this.captured1 = function22;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    public BooleanArgRestartLambdas(Modifier modifier, String str, boolean z, Function0 function0, int i, int i2) {
        this.selector = 3;
        this.captured1 = modifier;
        this.captured0 = str;
        this.flag = z;
        this.lambda = function0;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    /**
     * Here i is stored in intArg0 and i2 in intArg1. Case 4 uses them as the
     * plain int argument and as the changed flags, the reverse of case 3.
     */
    public BooleanArgRestartLambdas(Modifier modifier, boolean z, int i, Integer num, Function1 function1, int i2) {
        this.selector = 4;
        this.captured1 = modifier;
        this.flag = z;
        this.intArg0 = i;
        this.captured0 = num;
        this.lambda = function1;
        this.intArg1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // For every case, obj must be a Composer and obj2 a boxed Integer.
        switch (this.selector) {
            case 0:
                BasicTooltipState basicTooltipState = (BasicTooltipState) this.captured0;
                Modifier modifier = (Modifier) this.captured1;
                Function2 function2 = (Function2) this.lambda;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BasicTooltipKt.yKTFX3r5ILcZbsNCn4MUds(this.flag, basicTooltipState, modifier, function2, this.intArg0, this.intArg1, composer, intValue);
            case 1:
                Function0 function0 = (Function0) this.captured0;
                Modifier modifier2 = (Modifier) this.captured1;
                Function2 function22 = (Function2) this.lambda;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return DatePickerKt.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(function0, this.flag, modifier2, function22, this.intArg0, this.intArg1, composer2, intValue2);
            case 2:
                SegmentedButtonDefaults segmentedButtonDefaults = (SegmentedButtonDefaults) this.captured0;
                Function2 function23 = (Function2) this.lambda;
                Function2 function24 = (Function2) this.captured1;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return SegmentedButtonDefaults.i02IFpfWzi4g4f8nQ(segmentedButtonDefaults, this.flag, function23, function24, this.intArg0, this.intArg1, composer3, intValue3);
            case 3:
                Modifier modifier3 = (Modifier) this.captured1;
                String str = (String) this.captured0;
                Function0 function02 = (Function0) this.lambda;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest bit before updateChangedFlags; a captured 6 goes in
                // as 7. intArg1 is passed on untouched as the last argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.intArg0 | 1);
                SettingsScreenToggleItemViewKt.SettingsScreenToggleItem(modifier3, str, this.flag, function02, composer4, updateChangedFlags, this.intArg1);
                return Unit.INSTANCE;
            default:
                Modifier modifier4 = (Modifier) this.captured1;
                Integer num = (Integer) this.captured0;
                Function1 function1 = (Function1) this.lambda;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This sets the same bit as case 3, but on intArg1, because
                // intArg0 holds the plain int argument in this constructor.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.intArg1 | 1);
                ButtonStylesKt.secondaryButtonResource(modifier4, this.flag, this.intArg0, num, function1, composer5, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
