package androidx.compose.material3;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.internal.MutableWindowInsets;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 serving three inset callbacks. The int passed last to the constructor picks which
 * one runs, and it is fixed for the life of the object.
 */
public final class XkGgxlolofCzc1RD implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final MutableWindowInsets CHT5w0tniro8bBTgo0;
    public final WindowInsets ChxrDXwfV9GpGACFfwzSerroOi;

    public XkGgxlolofCzc1RD(MutableWindowInsets mutableInsets, WindowInsets windowInsets, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = mutableInsets;
        this.ChxrDXwfV9GpGACFfwzSerroOi = windowInsets;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any tag other than 0 or 1 falls to the last branch, so an unexpected value still calls a
        // search bar function instead of failing.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0: {
                WindowInsets consumedInsets = this.ChxrDXwfV9GpGACFfwzSerroOi;
                WindowInsets windowInsets = (WindowInsets) obj;
                return ScaffoldKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, consumedInsets, windowInsets);
            }
            case 1: {
                WindowInsets consumedInsets = this.ChxrDXwfV9GpGACFfwzSerroOi;
                WindowInsets windowInsets = (WindowInsets) obj;
                return SearchBarKt.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0, consumedInsets, windowInsets);
            }
            default: {
                WindowInsets consumedInsets = this.ChxrDXwfV9GpGACFfwzSerroOi;
                WindowInsets windowInsets = (WindowInsets) obj;
                return SearchBarKt.v9MehyPMy65zYofpenHU(this.CHT5w0tniro8bBTgo0, consumedInsets, windowInsets);
            }
        }
    }
}
