/*
 * Adapts a fixed set of captured values to a two-argument function call, so that one composable
 * call can be replayed later with a Composer and an Integer. The constructor records a branch
 * number and up to six values. invoke uses that branch to choose one target function, casts the
 * stored values back to the types that target expects, and calls it. Branches 0 to 3 return the
 * target's result. Branches 4 and up always return Unit after calling a screen function.
 */
package androidx.compose.material3;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;

import com.fenbenix.chevron.feature.common.code.CodeScreenKt;
import com.fenbenix.chevron.feature.misc.webcontent.WebContentScreenKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.AgeConfirmationScreenKt;
import com.fenbenix.chevron.feature.security.pin.create.CreatePinScreenKt;
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData;
import com.fenbenix.chevron.utils.custom.SwitcherController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable is restarted by invoke.
    public final int branchIndex;
    /**
     * In branches 0 to 3 this value is passed on unchanged, next to the Integer given to invoke.
     * In branches 4 and up it is combined with bit 0 and passed through updateChangedFlags
     * instead.
     */
    public final int changedFlags;
    /**
     * The six slots are typed Object, and their meaning depends on branchIndex. A value of the
     * wrong type is only detected when invoke casts it, as a ClassCastException, not when the
     * object is built.
     */
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;

    /**
     * Accepts any branchIndex. An index outside 0 to 6, including a negative one, falls to the
     * CreatePinScreen branch in invoke.
     */
    public ScreenContentLambda(
            Object captured0, Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, int changedFlags, int branchIndex
    ) {
        this.branchIndex = branchIndex;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured5 = captured5;
        this.changedFlags = changedFlags;
    }

    /**
     * Always selects branch 2. Each argument is stored in the slot that case 2 reads it back from:
     * function0 into captured4, function22 into captured0, railPredictiveBackState into captured5.
     * As a result, the WideNavigationRail call receives the arguments in this constructor's order.
     */
    public ScreenContentLambda(Function0 function0, ModalWideNavigationRailProperties modalWideNavigationRailProperties, Function1 function1, Function0 function02, RailPredictiveBackState railPredictiveBackState, Function2 function22, int changed) {
        this.branchIndex = 2;
        this.captured4 = function0;
        this.captured1 = modalWideNavigationRailProperties;
        this.captured2 = function1;
        this.captured3 = function02;
        this.captured5 = railPredictiveBackState;
        this.captured0 = function22;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int i;
        switch (this.branchIndex) {
            case 0:
                Function2 function2 = (Function2) this.captured0;
                Function2 function22 = (Function2) this.captured1;
                Function2 function23 = (Function2) this.captured2;
                Function2 function24 = (Function2) this.captured3;
                Function0 function0 = (Function0) this.captured4;
                SheetState sheetState = (SheetState) this.captured5;
                Composer composer = (Composer) object;
                i = (Integer) object2;
                // The target's return value is handed back as is. The same holds for cases 1 to 3.
                return BottomSheetScaffoldKt.Focj5l9ANOi(
                        function2,
                        function22,
                        function23,
                        function24,
                        function0,
                        sheetState,
                        changedFlags,
                        composer,
                        i
                );
            case 1:
                Modifier modifier = (Modifier) this.captured0;
                TimePickerState timePickerState = (TimePickerState) this.captured1;
                TimePickerColors timePickerColors = (TimePickerColors) this.captured2;
                MeasurePolicy measurePolicy = (MeasurePolicy) this.captured3;
                Shape shape = (Shape) this.captured4;
                Shape shape2 = (Shape) this.captured5;
                Composer composer2 = (Composer) object;
                i = (Integer) object2;
                return TimePickerKt.eHzqX7rDT0kj1tYfz(
                        modifier,
                        timePickerState,
                        timePickerColors,
                        measurePolicy,
                        shape,
                        shape2,
                        changedFlags,
                        composer2,
                        i
                );
            case 2:
                Function0 function02 = (Function0) this.captured4;
                ModalWideNavigationRailProperties modalWideNavigationRailProperties = (ModalWideNavigationRailProperties) this.captured1;
                Function1 function1 = (Function1) this.captured2;
                Function0 function03 = (Function0) this.captured3;
                RailPredictiveBackState railPredictiveBackState = (RailPredictiveBackState) this.captured5;
                Function2 function25 = (Function2) this.captured0;
                Composer composer3 = (Composer) object;
                i = (Integer) object2;
                // The slots are read in the order the dedicated branch-2 constructor filled them,
                // not in slot-number order.
                return WideNavigationRail_androidKt.i02IFpfWzi4g4f8nQ(
                        function02,
                        modalWideNavigationRailProperties,
                        function1,
                        function03,
                        railPredictiveBackState,
                        function25,
                        changedFlags,
                        composer3,
                        i
                );
            case 3:
                // Only captured0 is cast, to ComposableLambdaImpl. The other five slots are
                // forwarded as plain Objects.
                return ComposableLambdaImpl.Ij7GlSM0WSAc2qEtvcrhBful0lSaX((ComposableLambdaImpl) this.captured0, this.captured1, this.captured2, this.captured3, this.captured4, this.captured5, this.changedFlags, (Composer) object, (Integer) object2);
            case 4:
                // The Integer argument is ignored here. Bit 0 is set on the stored flags before
                // they are passed through updateChangedFlags: stored 6 becomes 7, while stored 7
                // stays 7. Cases 5 to 7 do the same.
                CodeScreenKt.CodeScreen((StateFlow) this.captured0, (String) this.captured1, (StateFlow) this.captured2, (StateFlow) this.captured3, (Flow) this.captured4, (Function1) this.captured5, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                WebContentScreenKt.WebContentScreen((StateFlow) this.captured0, (StateFlow) this.captured1, (SharedFlow) this.captured2, (WebChromeClient) this.captured3, (WebViewClient) this.captured4, (Function1) this.captured5, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                AgeConfirmationScreenKt.ageVerificationConfirmationScreen((StateFlow) this.captured0, (AgeVerificationData) this.captured1, (StateFlow) this.captured2, (StateFlow) this.captured3, (StateFlow) this.captured4, (Function1) this.captured5, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Reached for branch 7 and for any other index not matched above.
                CreatePinScreenKt.CreatePinScreen((StateFlow) this.captured0, (StateFlow) this.captured1, (StateFlow) this.captured2, (StateFlow) this.captured3, (SwitcherController) this.captured4, (Function1) this.captured5, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
