/*
 * Replays one of two captured composable calls whenever it is invoked with a Composer and an int,
 * acting as a Function2. The final classId field picks the branch: 0 forwards every captured slot
 * and both raw flag words to ComposableLambdaImpl.p1DbAANeOCmnHrbDW, and any other value casts the
 * slots to typed arguments for ProductPreferencesScreen. All fields are final, so each instance
 * always repeats the same call with the same inputs.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesMode;
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesScreenKt;
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ProductPreferencesScreenLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int classId;
    /**
     * Twelve positional slots whose types depend on classId; in the default branch, slot one is a
     * StateFlow, two a ProductPreferencesMode, three a ProductPreferencesType, four to eleven
     * StateFlows and twelve a Function1, and a mismatch throws ClassCastException only when
     * invoke() runs.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;
    public final Object eighthArg;
    public final Object ninthArg;
    public final Object tenthArg;
    public final Object eleventhArg;
    public final Object twelfthArg;
    public final int changedFlags;
    public final int moreChangedFlags;

    /**
     * The branch selector is the last parameter (i3) and the flag words come just before it as i
     * and i2, so swapping them sends a flag value into classId; for example, classId 1 takes the
     * default branch.
     */
    public ProductPreferencesScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, int i, int i2, int i3) {
        this.classId = i3;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
        this.fifthArg = obj5;
        this.sixthArg = obj6;
        this.seventhArg = obj7;
        this.eighthArg = obj8;
        this.ninthArg = obj9;
        this.tenthArg = obj10;
        this.eleventhArg = obj11;
        this.twelfthArg = obj12;
        this.changedFlags = i;
        this.moreChangedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Case 0 passes the Composer, the unboxed int and the unmodified flag words
                // straight through, leaving any flag adjustment to the callee.
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.firstArg;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ComposableLambdaImpl.p1DbAANeOCmnHrbDW(composableLambdaImpl, this.secondArg, this.thirdArg, this.fourthArg, this.fifthArg, this.sixthArg, this.seventhArg, this.eighthArg, this.ninthArg, this.tenthArg, this.eleventhArg, this.twelfthArg, this.changedFlags, this.moreChangedFlags, composer, intValue);
            default:
                StateFlow stateFlow = (StateFlow) this.firstArg;
                ProductPreferencesMode productPreferencesMode = (ProductPreferencesMode) this.secondArg;
                ProductPreferencesType productPreferencesType = (ProductPreferencesType) this.thirdArg;
                StateFlow stateFlow2 = (StateFlow) this.fourthArg;
                StateFlow stateFlow3 = (StateFlow) this.fifthArg;
                StateFlow stateFlow4 = (StateFlow) this.sixthArg;
                StateFlow stateFlow5 = (StateFlow) this.seventhArg;
                StateFlow stateFlow6 = (StateFlow) this.eighthArg;
                StateFlow stateFlow7 = (StateFlow) this.ninthArg;
                StateFlow stateFlow8 = (StateFlow) this.tenthArg;
                StateFlow stateFlow9 = (StateFlow) this.eleventhArg;
                Function1 function1 = (Function1) this.twelfthArg;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The int argument is unboxed only as a check and then dropped, so null throws
                // first; the first flag word gets bit 0 set before updateChangedFlags
                // (changedFlags 6 becomes 7), while the second is only passed through
                // updateChangedFlags.
                ProductPreferencesScreenKt.ProductPreferencesScreen(stateFlow, productPreferencesMode, productPreferencesType, stateFlow2, stateFlow3, stateFlow4, stateFlow5, stateFlow6, stateFlow7, stateFlow8, stateFlow9, function1, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.moreChangedFlags));
                return Unit.INSTANCE;
        }
    }
}
