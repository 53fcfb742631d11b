package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsBottomSheetViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DW8KxvkLUWHUfroGS implements Function2 {
    public final int kind;
    public final int strokeWidth;
    public final long progress;
    public final Object trackColor;
    public final long color;
    public final int title;

    /**
     * Fixes kind at 2, so trackColor holds the String label, and title carries the change flags
     * used for the forwarded call.
     */
    public DW8KxvkLUWHUfroGS(long progress, int strokeWidth, int title, String label, long color) {
        kind = 2;
        this.strokeWidth = strokeWidth;
        this.progress = progress;
        trackColor = label;
        this.color = color;
        this.title = title;
    }

    /**
     * Only kinds 0 and 1 suit this constructor; any other value reaches the default branch, whose
     * String cast of the stored Modifier throws ClassCastException.
     */
    public DW8KxvkLUWHUfroGS(Modifier modifier, long progress, long color, int strokeWidth, int title, int kind) {
        this.kind = kind;
        trackColor = modifier;
        this.progress = progress;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // trackColor holds a Modifier for kinds 0 and 1 and a String otherwise
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) trackColor;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return ProgressIndicatorKt.kmR9m44n3MkZe61MFQfr(modifier, progress, color,
                            strokeWidth, title, composer, intValue);
                }
            case 1:
                {
                    Modifier modifier = (Modifier) trackColor;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return androidx.compose.material3.ProgressIndicatorKt.tW53zbBJJ1VpdW2SCGPsUfe3e(modifier,
                            progress, color, strokeWidth, title, composer,
                            intValue);
                }
            default:
                {
                    String s = (String) trackColor;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Bit 0 is set on the stored title flags before the call, so a stored 4 is
                    // passed on as 5.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(title | 1);
                    StoreDetailsBottomSheetViewKt.StoreFeatureView(strokeWidth, progress, s,
                            color, composer, updateChangedFlags);
                    // The forwarded call's result is not used, so Unit is returned explicitly as
                    // the Function2 result.
                    return Unit.INSTANCE;
                }
        }
    }
}
