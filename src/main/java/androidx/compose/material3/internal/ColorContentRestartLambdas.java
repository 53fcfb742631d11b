/*
 * Packs four different composable calls into one two-argument function object, choosing among them
 * by the selector fixed at construction. When invoked with a Composer and an Integer, it casts the
 * captured object to the type its selector expects. It then passes that object on together with
 * the captured color and change flags. Selectors 0 and 1 forward the Integer and the captured
 * flags untouched to their targets. Selector 2 and every other value instead build new flags from
 * the captured ones.
 */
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

public final class ColorContentRestartLambdas implements Function2 {
    public final int selector;
    public final long color;
    public final Object captured0;
    public final int changed;

    /**
     * Always sets selector 0, so the content given here is what case 0 later casts back to
     * Function2.
     */
    public ColorContentRestartLambdas(long color, Function2 content, int changedFlags) {
        this.selector = 0;
        this.color = color;
        this.captured0 = content;
        this.changed = changedFlags;
    }

    /**
     * The type in captured0 depends on the index: Function2 for 0, FloatProducer for 1, String
     * for 2, and Modifier for any other value.
     */
    public ColorContentRestartLambdas(Object object, int changedFlags, int switchIndex, long color) {
        this.selector = switchIndex;
        this.captured0 = object;
        this.color = color;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int switchIndex = this.selector;
        int changedFlags = this.changed;
        long color = this.color;
        Object content = this.captured0;
        switch (switchIndex) {
            case 0:
                return TextFieldImplKt.yKTFX3r5ILcZbsNCn4MUds(this.color, (Function2) content, this.changed, (Composer) object, (Integer) object2);
            case 1:
                return PullToRefreshKt.yKTFX3r5ILcZbsNCn4MUds((FloatProducer) content, this.color, this.changed, (Composer) object, (Integer) object2);
            case 2:
                String text = (String) content;
                ((Integer) object2).intValue();
                AppPalette lightPalette = ColorsKt.lightPalette;
                // The lowest bit is set before updateChangedFlags, so captured flags of 4 are
                // passed on as 5; cases 0 and 1 receive the captured flags unaltered.
                ColorsKt.ColorItem(text, color, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) object2).getClass();
                CommonViewsKt.ColorBox(color, (Modifier) content, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
