package androidx.compose.material3;

import kotlin.jvm.functions.Function1;

public final class DateRangePickerStateLambdas implements Function1 {
    // Selects which date range picker callback is invoked.
    public final int selector;
    public final DateRangePickerState state;

    public DateRangePickerStateLambdas(DateRangePickerState state, int i) {
        this.selector = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 casts the argument to DisplayMode and every other value casts it to Long. An
        // argument of the other type fails with ClassCastException.
        switch (this.selector) {
            case 0:
                return DateRangePickerKt$DateRangePicker$5.i02IFpfWzi4g4f8nQ(this.state, (DisplayMode) obj);
            default:
                return DateRangePickerKt$DateRangePicker$6.V9NTIGhHpHfIy(this.state, (Long) obj);
        }
    }
}
