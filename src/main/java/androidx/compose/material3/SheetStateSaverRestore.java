package androidx.compose.material3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback with no branch; every call goes to the same SheetState.Companion
 * function.
 */
public final class SheetStateSaverRestore implements Function1 {
    public final /* synthetic */ boolean skipPartiallyExpanded;
    public final /* synthetic */ Function0 positionalThreshold;
    public final /* synthetic */ Function0 velocityThreshold;
    public final /* synthetic */ Function1 confirmValueChange;
    public final /* synthetic */ boolean skipHiddenState;

    public SheetStateSaverRestore(boolean z, Function0 function0, Function0 function02, Function1 function1, boolean z2) {
        this.skipPartiallyExpanded = z;
        this.positionalThreshold = function0;
        this.velocityThreshold = function02;
        this.confirmValueChange = function1;
        this.skipHiddenState = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming value is cast to SheetValue and passed fourth, between the stored Function0
        // pair and the Function1.
        return SheetState.Companion.i02IFpfWzi4g4f8nQ(this.skipPartiallyExpanded, this.positionalThreshold, this.velocityThreshold, (SheetValue) obj, this.confirmValueChange, this.skipHiddenState);
    }
}
