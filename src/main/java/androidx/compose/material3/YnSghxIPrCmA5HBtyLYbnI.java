package androidx.compose.material3;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

/**
 * Size callback sharing one MutableIntState. The tag chooses the navigation bar handler for 0 or
 * one of two navigation item handlers otherwise.
 */
public final class YnSghxIPrCmA5HBtyLYbnI implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final MutableIntState CHT5w0tniro8bBTgo0;

    public YnSghxIPrCmA5HBtyLYbnI(MutableIntState mutableIntState, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        // Values other than 0 and 1 fall to the last navigation item handler.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                result = NavigationBarKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (IntSize) obj);
                break;
            case 1:
                result = NavigationItemKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.CHT5w0tniro8bBTgo0, (IntSize) obj);
                break;
            default:
                result = NavigationItemKt.TCmPgUaA7vtxjIhIBGNvkZSj(this.CHT5w0tniro8bBTgo0, (IntSize) obj);
                break;
        }
        return result;
    }
}
