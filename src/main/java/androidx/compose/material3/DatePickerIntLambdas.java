package androidx.compose.material3;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class DatePickerIntLambdas implements Function1 {
    // Selects which callback receives the captured value.
    public final int selector;
    public final int value;

    /**
     * The captured value comes first and the selector second, the reverse of the field order.
     */
    public DatePickerIntLambdas(int value, int kind) {
        this.selector = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 and 1 cast the argument to SemanticsPropertyReceiver, while 2 and every
        // other value cast it to Integer.
        switch (this.selector) {
            case 0:
                return TimePickerKt$ClockFace$1$2$1.i02IFpfWzi4g4f8nQ(this.value, (SemanticsPropertyReceiver) obj);
            case 1:
                return TimePickerKt$ClockFace$1$2$1$2.i02IFpfWzi4g4f8nQ(this.value, (SemanticsPropertyReceiver) obj);
            case 2:
                return DatePickerKt.v9MehyPMy65zYofpenHU(this.value, (Integer) obj);
            default:
                return DatePickerKt.F98zrNYu5bM7zTsYEsZ0(this.value, (Integer) obj);
        }
    }
}
