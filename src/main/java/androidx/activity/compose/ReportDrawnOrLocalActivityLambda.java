/*
 * Adapts two functions to Function1: selector 0 casts its argument to Function0 and passes it to
 * ReportDrawnComposition.snapshotStateObserver$lambda$0, and any other selector casts it to
 * CompositionLocalAccessorScope for LocalActivityKt.LocalActivity$lambda$0, returning the result.
 */
package androidx.activity.compose;

import androidx.compose.runtime.CompositionLocalAccessorScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportDrawnOrLocalActivityLambda implements Function1 {
    // Selects which function this shared lambda calls.
    public final int selector;

    public ReportDrawnOrLocalActivityLambda(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return ReportDrawnComposition.snapshotStateObserver$lambda$0((Function0) obj);
            default:
                return LocalActivityKt.LocalActivity$lambda$0((CompositionLocalAccessorScope) obj);
        }
    }
}
