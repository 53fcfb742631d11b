package androidx.activity.compose;

import androidx.compose.runtime.CompositionLocalAccessorScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds no state other than the selector.
 */
public final class vxCgxol4ttpUmNTbK implements Function1 {
    // Selects which function this shared lambda calls.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;

    public vxCgxol4ttpUmNTbK(int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 expects a Function0, and every other selector expects a
        // CompositionLocalAccessorScope. Any other argument type throws ClassCastException.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return ReportDrawnComposition.i02IFpfWzi4g4f8nQ((Function0) obj);
            default:
                return LocalActivityKt.i02IFpfWzi4g4f8nQ((CompositionLocalAccessorScope) obj);
        }
    }
}
