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
public final class IMsUET1xlYtgC1UDrB57lwzIYT implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final boolean CHT5w0tniro8bBTgo0;
    public final Function0 cPAiZQrmm9lilJV;
    public final Object HM5QfFq7DtAZShZ9nQBdthHABK;
    public final Object i9GnhdrYghX;
    public final boolean ChxrDXwfV9GpGACFfwzSerroOi;
    public final Object u2mVgTWkkceND2OKnpAMpxBMG;
    public final boolean djGwyPFZSkW;
    public final Object xjxWdwa1QmOOhv4ZvBV;
    public final Object LfPn29hPTXQOc;
    public final int aDsoOg7WAifuN6QN3W3x9;
    public final int XzgOFhtnMi2eqOF4JW;

    /**
     * This constructor fixes the selector at 1. Its strings, the Integer and the second Function0
     * go into Object fields that the other constructor fills with RowScope, Modifier and similar
     * values.
     */
    public IMsUET1xlYtgC1UDrB57lwzIYT(String str, String str2, Integer num, String str3, boolean z, boolean z2, String str4, boolean z3, Function0 function0, Function0 function02, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = str;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = str2;
        this.u2mVgTWkkceND2OKnpAMpxBMG = num;
        this.i9GnhdrYghX = str3;
        this.CHT5w0tniro8bBTgo0 = z;
        this.ChxrDXwfV9GpGACFfwzSerroOi = z2;
        this.xjxWdwa1QmOOhv4ZvBV = str4;
        this.djGwyPFZSkW = z3;
        this.cPAiZQrmm9lilJV = function0;
        this.LfPn29hPTXQOc = function02;
        this.aDsoOg7WAifuN6QN3W3x9 = i;
        this.XzgOFhtnMi2eqOF4JW = i2;
    }

    /**
     * This constructor fixes the selector at 0. Field order differs from parameter order, and
     * invoke reads the fields back in this parameter order.
     */
    public IMsUET1xlYtgC1UDrB57lwzIYT(RowScope rowScope, boolean z, Function0 function0, Function2 function2, Modifier modifier, boolean z2, Function2 function22, boolean z3, NavigationBarItemColors navigationBarItemColors, MutableInteractionSource mutableInteractionSource, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = rowScope;
        this.CHT5w0tniro8bBTgo0 = z;
        this.cPAiZQrmm9lilJV = function0;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = function2;
        this.i9GnhdrYghX = modifier;
        this.ChxrDXwfV9GpGACFfwzSerroOi = z2;
        this.u2mVgTWkkceND2OKnpAMpxBMG = function22;
        this.djGwyPFZSkW = z3;
        this.xjxWdwa1QmOOhv4ZvBV = navigationBarItemColors;
        this.LfPn29hPTXQOc = mutableInteractionSource;
        this.aDsoOg7WAifuN6QN3W3x9 = i;
        this.XzgOFhtnMi2eqOF4JW = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The incoming int is passed straight through as the last argument, next to the
                // stored pair of ints.
                return NavigationBarKt.kZDwBPcSM1QPWcFcEELASOT((RowScope) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.CHT5w0tniro8bBTgo0, this.cPAiZQrmm9lilJV, (Function2) this.HM5QfFq7DtAZShZ9nQBdthHABK, (Modifier) this.i9GnhdrYghX, this.ChxrDXwfV9GpGACFfwzSerroOi, (Function2) this.u2mVgTWkkceND2OKnpAMpxBMG, this.djGwyPFZSkW, (NavigationBarItemColors) this.xjxWdwa1QmOOhv4ZvBV, (MutableInteractionSource) this.LfPn29hPTXQOc, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set on the stored flags before updateChangedFlags: a stored 6
                // becomes 7. The second stored int is passed unchanged.
                RewardDetailsScreenKt.rewardDetailsScreen((String) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (String) this.HM5QfFq7DtAZShZ9nQBdthHABK, (Integer) this.u2mVgTWkkceND2OKnpAMpxBMG, (String) this.i9GnhdrYghX, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (String) this.xjxWdwa1QmOOhv4ZvBV, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, (Function0) this.LfPn29hPTXQOc, composer2, RecomposeScopeImplKt.updateChangedFlags(this.aDsoOg7WAifuN6QN3W3x9 | 1), this.XzgOFhtnMi2eqOF4JW);
                return Unit.INSTANCE;
        }
    }
}
