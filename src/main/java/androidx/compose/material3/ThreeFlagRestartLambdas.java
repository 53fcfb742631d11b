package androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.loyalty.RewardDetailsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A composable body shared by two call sites. Fields hold different types depending on the
 * constructor, so every cast in invoke relies on the selector that constructor set.
 */
public final class ThreeFlagRestartLambdas implements Function2 {
    public final int selector;
    public final Object captured0;
    public final boolean flag0;
    public final Function0 onClick;
    public final Object captured1;
    public final Object captured3;
    public final boolean flag1;
    public final Object captured2;
    public final boolean flag2;
    public final Object captured4;
    public final Object captured5;
    public final int intArg0;
    public final int intArg1;

    /**
     * This constructor fixes the selector at 1. Its strings, the Integer and the second Function0
     * go into Object fields that the other constructor fills with RowScope, Modifier and similar
     * values.
     */
    public ThreeFlagRestartLambdas(String str, String str2, Integer num, String str3, boolean z, boolean z2, String str4, boolean z3, Function0 function0, Function0 function02, int i, int i2) {
        this.selector = 1;
        this.captured0 = str;
        this.captured1 = str2;
        this.captured2 = num;
        this.captured3 = str3;
        this.flag0 = z;
        this.flag1 = z2;
        this.captured4 = str4;
        this.flag2 = z3;
        this.onClick = function0;
        this.captured5 = function02;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    /**
     * This constructor fixes the selector at 0. Field order differs from parameter order, and
     * invoke reads the fields back in this parameter order.
     */
    public ThreeFlagRestartLambdas(RowScope rowScope, boolean z, Function0 function0, Function2 function2, Modifier modifier, boolean z2, Function2 function22, boolean z3, NavigationBarItemColors navigationBarItemColors, MutableInteractionSource mutableInteractionSource, int i, int i2) {
        this.selector = 0;
        this.captured0 = rowScope;
        this.flag0 = z;
        this.onClick = function0;
        this.captured1 = function2;
        this.captured3 = modifier;
        this.flag1 = z2;
        this.captured2 = function22;
        this.flag2 = z3;
        this.captured4 = navigationBarItemColors;
        this.captured5 = mutableInteractionSource;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The incoming int is passed straight through as the last argument, next to the
                // stored pair of ints.
                return NavigationBarKt.kZDwBPcSM1QPWcFcEELASOT((RowScope) this.captured0, this.flag0, this.onClick, (Function2) this.captured1, (Modifier) this.captured3, this.flag1, (Function2) this.captured2, this.flag2, (NavigationBarItemColors) this.captured4, (MutableInteractionSource) this.captured5, this.intArg0, this.intArg1, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set on the stored flags before updateChangedFlags: a stored 6
                // becomes 7. The second stored int is passed unchanged.
                RewardDetailsScreenKt.rewardDetailsScreen((String) this.captured0, (String) this.captured1, (Integer) this.captured2, (String) this.captured3, this.flag0, this.flag1, (String) this.captured4, this.flag2, this.onClick, (Function0) this.captured5, composer2, RecomposeScopeImplKt.updateChangedFlags(this.intArg0 | 1), this.intArg1);
                return Unit.INSTANCE;
        }
    }
}
