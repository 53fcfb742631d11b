package androidx.compose.material3;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.internal.MutableWindowInsets;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 serving three inset callbacks. The int passed last to the constructor picks which
 * one runs, and it is fixed for the life of the object.
 */
public final class InsetsConsumedLambdas implements Function1 {
    public final int selector;
    public final MutableWindowInsets mutableInsets;
    public final WindowInsets windowInsets;

    public InsetsConsumedLambdas(MutableWindowInsets mutableInsets, WindowInsets windowInsets, int i) {
        this.selector = i;
        this.mutableInsets = mutableInsets;
        this.windowInsets = windowInsets;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any tag other than 0 or 1 falls to the last branch, so an unexpected value still calls a
        // search bar function instead of failing.
        switch (this.selector) {
            case 0: {
                WindowInsets consumedInsets = this.windowInsets;
                WindowInsets windowInsets = (WindowInsets) obj;
                return ScaffoldKt.V9NTIGhHpHfIy(this.mutableInsets, consumedInsets, windowInsets);
            }
            case 1: {
                WindowInsets consumedInsets = this.windowInsets;
                WindowInsets windowInsets = (WindowInsets) obj;
                return SearchBarKt.eHzqX7rDT0kj1tYfz(this.mutableInsets, consumedInsets, windowInsets);
            }
            default: {
                WindowInsets consumedInsets = this.windowInsets;
                WindowInsets windowInsets = (WindowInsets) obj;
                return SearchBarKt.v9MehyPMy65zYofpenHU(this.mutableInsets, consumedInsets, windowInsets);
            }
        }
    }
}
