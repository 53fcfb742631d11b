/*
 * Wraps a SelectableDates and a Locale as a function over a List. The selector given at
 * construction decides whether the companion routine of the single-date or the date-range picker
 * state receives all three values, and that routine's result is returned.
 */
package androidx.compose.material3;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class SelectableDatesLambdas implements Function1 {
    public final int selector;
    public final SelectableDates selectableDates;
    public final Locale locale;

    public SelectableDatesLambdas(SelectableDates selectableDates, Locale locale, int i) {
        this.selector = i;
        this.selectableDates = selectableDates;
        this.locale = locale;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        Locale locale = this.locale;
        SelectableDates selectableDates = this.selectableDates;
        // The argument is cast before the switch, so input that is not a List fails with
        // ClassCastException on either branch.
        List list = (List) obj;
        switch (i) {
            case 0:
                // static method reached through the companion type; no instance is needed
                return ((DatePickerStateImpl.Companion) null).V9NTIGhHpHfIy(selectableDates, locale, list);
            // Any selector other than 0 routes to the date-range picker state.
            default:
                return ((DateRangePickerStateImpl.Companion) null).V9NTIGhHpHfIy(selectableDates, locale, list);
        }
    }
}
