/*
 * Stores the arguments for one of three composable calls and replays them when invoked with a
 * Composer and an Integer. Kinds 0 and 1 forward a Modifier, two longs and two ints to the
 * ProgressIndicatorKt function in one of two packages, passing the Integer on as given. The third
 * branch ignores the Integer's value and derives its flags from the stored changed value instead.
 * It then calls StoreFeatureView with a String label and returns Unit itself.
 */
package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsBottomSheetViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorRestartLambdas implements Function2 {
    public final int kind;
    public final int strokeWidth;
    public final long progress;
    /**
     * Holds a Modifier under the second constructor and a String under the first; invoke casts it
     * to whichever type its kind branch expects.
     */
    public final Object modifierOrLabel;
    public final long color;
    public final int changed;

    /**
     * Fixes kind at 2, so modifierOrLabel holds the String label, and changed carries the change flags
     * used for the forwarded call.
     */
    public ProgressIndicatorRestartLambdas(long progress, int strokeWidth, int changed, String label, long color) {
        kind = 2;
        this.strokeWidth = strokeWidth;
        this.progress = progress;
        modifierOrLabel = label;
        this.color = color;
        this.changed = changed;
    }

    /**
     * kind is taken as given, so only 0 or 1 match the stored Modifier. Any other value reaches
     * the String cast, which fails for a non-null Modifier.
     */
    public ProgressIndicatorRestartLambdas(Modifier modifier, long progress, long color, int strokeWidth, int changed, int kind) {
        this.kind = kind;
        modifierOrLabel = modifier;
        this.progress = progress;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // modifierOrLabel holds a Modifier for kinds 0 and 1 and a String otherwise
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) modifierOrLabel;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return ProgressIndicatorKt.kmR9m44n3MkZe61MFQfr(modifier, progress, color,
                            strokeWidth, changed, composer, intValue);
                }
            case 1:
                {
                    Modifier modifier = (Modifier) modifierOrLabel;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return androidx.compose.material3.ProgressIndicatorKt.tW53zbBJJ1VpdW2SCGPsUfe3e(modifier,
                            progress, color, strokeWidth, changed, composer,
                            intValue);
                }
            default:
                {
                    String s = (String) modifierOrLabel;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Bit 0 is set on the stored changed flags before the call, so a stored 4 is
                    // passed on as 5.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    StoreDetailsBottomSheetViewKt.StoreFeatureView(strokeWidth, progress, s,
                            color, composer, updateChangedFlags);
                    // This branch returns Unit.INSTANCE after the call, while the other two return
                    // whatever their forwarded function returns.
                    return Unit.INSTANCE;
                }
        }
    }
}
