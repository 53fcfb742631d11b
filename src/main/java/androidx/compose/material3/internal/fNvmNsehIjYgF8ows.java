package androidx.compose.material3.internal;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.utils.compose.AppPalette;
import com.fenbenix.chevron.utils.compose.ColorsKt;
import com.fenbenix.chevron.utils.compose.CommonViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class fNvmNsehIjYgF8ows implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final long CHT5w0tniro8bBTgo0;
    public final Object djGwyPFZSkW;
    public final int ChxrDXwfV9GpGACFfwzSerroOi;

    /**
     * This form always selects index 0, so content must be a Function2.
     */
    public fNvmNsehIjYgF8ows(long color, Function2 content, int changedFlags) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.CHT5w0tniro8bBTgo0 = color;
        this.djGwyPFZSkW = content;
        this.ChxrDXwfV9GpGACFfwzSerroOi = changedFlags;
    }

    /**
     * The type in djGwyPFZSkW depends on the index: Function2 for 0, FloatProducer for 1, String
     * for 2, and Modifier for any other value.
     */
    public fNvmNsehIjYgF8ows(Object object, int changedFlags, int switchIndex, long color) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = switchIndex;
        this.djGwyPFZSkW = object;
        this.CHT5w0tniro8bBTgo0 = color;
        this.ChxrDXwfV9GpGACFfwzSerroOi = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int switchIndex = this.is0jgDDOSjdDvn3Quh3HCQXR;
        int changedFlags = this.ChxrDXwfV9GpGACFfwzSerroOi;
        long color = this.CHT5w0tniro8bBTgo0;
        Object content = this.djGwyPFZSkW;
        switch (switchIndex) {
            case 0:
                // Cases 0 and 1 pass the raw mask and the Integer to the callee.
                return TextFieldImplKt.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, (Function2) content, this.ChxrDXwfV9GpGACFfwzSerroOi, (Composer) object, (Integer) object2);
            case 1:
                return PullToRefreshKt.yKTFX3r5ILcZbsNCn4MUds((FloatProducer) content, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Composer) object, (Integer) object2);
            case 2:
                // Cases 2 and default unbox or null-check the Integer and then ignore it. Each ORs
                // 1 into the mask, which sets the forced-recompose bit.
                String text = (String) content;
                ((Integer) object2).intValue();
                AppPalette lightPalette = ColorsKt.lightPalette;
                ColorsKt.ColorItem(text, color, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) object2).getClass();
                // For example, a stored mask of 6 reaches updateChangedFlags as 7.
                CommonViewsKt.ColorBox(color, (Modifier) content, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
