package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.spatial.RelativeLayoutBounds;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Several lambdas merged into one class; the int field selects which body runs
public final class LazyLayoutReceiverLambdas implements Function1 {
    public final int selector;
    public final Object argument;
    public final Object receiver;

    /**
     * The second constructor argument is stored in receiver and the third in
     * argument. Every case passes receiver first, so swapping them
     * changes which object each body receives first.
     */
    public LazyLayoutReceiverLambdas(int caseIndex, Object receiver, Object argument) {
        this.selector = caseIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.selector) {
            case 0:
                return LazySaveableStateHolder.V9NTIGhHpHfIy((LazySaveableStateHolder) this.receiver, this.argument, (DisposableEffectScope) p);
            case 1:
                return AwaitFirstLayoutModifier.Node.i02IFpfWzi4g4f8nQ((AwaitFirstLayoutModifier.Node) this.receiver, (AwaitFirstLayoutModifier) this.argument, (RelativeLayoutBounds) p);
            // Any index other than 0 or 1 runs this body, so an unexpected index casts p to Map
            // instead of being rejected.
            default:
                return LazySaveableStateHolder.Companion.i02IFpfWzi4g4f8nQ((SaveableStateRegistry) this.receiver, (SaveableStateHolder) this.argument, (Map) p);
        }
    }
}
