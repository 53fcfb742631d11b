package androidx.compose.material3;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

/**
 * Size callback sharing one MutableIntState. The tag chooses the navigation bar handler for 0 or
 * one of two navigation item handlers otherwise.
 */
public final class SizeRecordingLambdas implements Function1 {
    public final int selector;
    public final MutableIntState state;

    public SizeRecordingLambdas(MutableIntState mutableIntState, int i) {
        this.selector = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        // Values other than 0 and 1 fall to the last navigation item handler.
        switch (this.selector) {
            case 0:
                result = NavigationBarKt.i02IFpfWzi4g4f8nQ(this.state, (IntSize) obj);
                break;
            case 1:
                result = NavigationItemKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.state, (IntSize) obj);
                break;
            default:
                result = NavigationItemKt.TCmPgUaA7vtxjIhIBGNvkZSj(this.state, (IntSize) obj);
                break;
        }
        return result;
    }
}
