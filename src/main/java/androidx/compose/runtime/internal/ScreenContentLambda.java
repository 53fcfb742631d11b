/*
 * Replays one of three captured composable calls whenever it is invoked with a Composer and an
 * int, acting as a Function2. The final classId field chooses the call: 0 forwards everything
 * unchanged to ComposableLambdaImpl.V9NTIGhHpHfIy; 1 casts the slots to a Modifier, nine
 * StateFlows and three Function1 callbacks for HomeContentLoggedInView; any other value casts them
 * to StateFlows, TextFieldHandlers and one Function1 for ageVerificationScreen. All fields are
 * final, so an instance always repeats the same call with the same inputs.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInViewKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationScreenKt;
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int classId;
    /**
     * Slot types depend on classId and are checked only by the casts in invoke(); for example,
     * sixthArg must be a StateFlow in case 1 but a TextFieldHandler in the default branch.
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
    public final Object thirteenthArg;
    /**
     * Both flag words are stored exactly as given; only case 1 and the default branch adjust them,
     * and they do so inside invoke().
     */
    public final int changedFlags;
    public final int moreChangedFlags;

    /**
     * classId is the last parameter (i3), after the flag words i and i2; any classId other than 0
     * or 1, such as 2 or -1, reaches the age verification branch.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, int i, int i2, int i3) {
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
        this.thirteenthArg = obj13;
        this.changedFlags = i;
        this.moreChangedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Case 0 unboxes the int, which throws on null, and hands the raw flag words to
                // the callee without adjustment.
                return ComposableLambdaImpl.V9NTIGhHpHfIy((ComposableLambdaImpl) this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, this.fifthArg, this.sixthArg, this.seventhArg, this.eighthArg, this.ninthArg, this.tenthArg, this.eleventhArg, this.twelfthArg, this.thirteenthArg, this.changedFlags, this.moreChangedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                Modifier modifier = (Modifier) this.firstArg;
                StateFlow stateFlow = (StateFlow) this.secondArg;
                StateFlow stateFlow2 = (StateFlow) this.thirdArg;
                StateFlow stateFlow3 = (StateFlow) this.fourthArg;
                StateFlow stateFlow4 = (StateFlow) this.fifthArg;
                StateFlow stateFlow5 = (StateFlow) this.sixthArg;
                StateFlow stateFlow6 = (StateFlow) this.seventhArg;
                StateFlow stateFlow7 = (StateFlow) this.eighthArg;
                StateFlow stateFlow8 = (StateFlow) this.ninthArg;
                StateFlow stateFlow9 = (StateFlow) this.tenthArg;
                Function1 function1 = (Function1) this.eleventhArg;
                Function1 function12 = (Function1) this.twelfthArg;
                Function1 function13 = (Function1) this.thirteenthArg;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here getClass() serves only as a null check, and the cast only as a type check,
                // on the int argument, whose value is otherwise unused; the first flag word gets
                // bit 0 set before updateChangedFlags, while the second goes through
                // updateChangedFlags as stored.
                HomeContentLoggedInViewKt.HomeContentLoggedInView(modifier, stateFlow, stateFlow2, stateFlow3, stateFlow4, stateFlow5, stateFlow6, stateFlow7, stateFlow8, stateFlow9, function1, function12, function13, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.moreChangedFlags));
                return Unit.INSTANCE;
            default:
                StateFlow stateFlow10 = (StateFlow) this.firstArg;
                StateFlow stateFlow11 = (StateFlow) this.secondArg;
                StateFlow stateFlow12 = (StateFlow) this.thirdArg;
                StateFlow stateFlow13 = (StateFlow) this.fourthArg;
                StateFlow stateFlow14 = (StateFlow) this.fifthArg;
                TextFieldHandler textFieldHandler = (TextFieldHandler) this.sixthArg;
                TextFieldHandler textFieldHandler2 = (TextFieldHandler) this.seventhArg;
                TextFieldHandler textFieldHandler3 = (TextFieldHandler) this.eighthArg;
                TextFieldHandler textFieldHandler4 = (TextFieldHandler) this.ninthArg;
                StateFlow stateFlow15 = (StateFlow) this.tenthArg;
                TextFieldHandler textFieldHandler5 = (TextFieldHandler) this.eleventhArg;
                StateFlow stateFlow16 = (StateFlow) this.twelfthArg;
                Function1 function14 = (Function1) this.thirteenthArg;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flag handling matches case 1; the int is unboxed and discarded, so a null second
                // argument throws NullPointerException before ageVerificationScreen runs.
                AgeVerificationScreenKt.ageVerificationScreen(stateFlow10, stateFlow11, stateFlow12, stateFlow13, stateFlow14, textFieldHandler, textFieldHandler2, textFieldHandler3, textFieldHandler4, stateFlow15, textFieldHandler5, stateFlow16, function14, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.moreChangedFlags));
                return Unit.INSTANCE;
        }
    }
}
