package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

/**
 * Function2 that takes a SaverScope then a ScrollState, in that order, and returns
 * ScrollState.Saver$lambda$0's result.
 */
public final class ScrollStateSaverSave implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ScrollState.Saver$lambda$0((SaverScope) obj, (ScrollState) obj2);
    }
}
