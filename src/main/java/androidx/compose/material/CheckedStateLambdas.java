/*
 * Captures a Function1 and a boolean so that a later no-argument call can pass both to one of four
 * checkbox or dropdown functions, chosen by kind.
 */
package androidx.compose.material;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckedStateLambdas implements Function0 {
    public final int kind;
    public final Function1 modifier;
    public final boolean checked;

    /**
     * Argument order differs from field order: kind comes first here, and checked comes before the
     * Function1.
     */
    public CheckedStateLambdas(int kind, boolean checked, Function1 modifier) {
        this.kind = kind;
        this.modifier = modifier;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // kind selects which component's callback gets invoked
        switch (kind) {
            case 0:
                return CheckboxKt.i02IFpfWzi4g4f8nQ(modifier, checked);
            case 1:
                return ExposedDropdownMenu_androidKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(modifier, checked);
            case 2:
                return androidx.compose.material3.CheckboxKt.RHA4mtXhF1RhOeZTP2GC6w(modifier, checked);
            // Any kind other than 0, 1 or 2, negatives included, lands here.
            default:
                return androidx.compose.material3.CheckboxKt.i02IFpfWzi4g4f8nQ(modifier, checked);
        }
    }
}
