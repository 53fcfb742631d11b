package androidx.compose.material3;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.fenbenix.chevron.feature.home.main.content.HomeScrollableContentViewKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressSheetKt;
import com.fenbenix.chevron.utils.compose.VerticalColumnChildrenVisibilityState;
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler;
import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Function2 shared by unrelated call sites. selector picks both the target and the types captured0
 * to captured6 must hold, so a capture of the wrong type fails with ClassCastException only when
 * invoke() runs.
 */
public final class SevenArgRestartLambdas implements Function2 {
    // Selects which function invoke() delegates to; the captured values are typed per branch.
    public final int selector;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    public final Object captured6;
    public final int $changed;

    /**
     * contentPadding goes into captured6 and fifthContent into captured5. Case 0 passes captured6 before captured5, which
     * restores this parameter order for the ScaffoldKt call.
     */
    public SevenArgRestartLambdas(WindowInsets insets, Function2 firstContent, Function2 secondContent, Function2 thirdContent, int changed, Function2 fourthContent, _ScaffoldLayout$contentPadding$1$1_ contentPadding, Function2 fifthContent) {
        this.selector = 0;
        this.captured0 = insets;
        this.captured1 = firstContent;
        this.captured2 = secondContent;
        this.captured3 = thirdContent;
        this.$changed = changed;
        this.captured4 = fourthContent;
        this.captured6 = contentPadding;
        this.captured5 = fifthContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object argument) {
        switch (this.selector) {
            case 0:
                // In this branch the arguments are a SubcomposeMeasureScope and Constraints, not a
                // Composer and int.
                return ScaffoldKt.RHA4mtXhF1RhOeZTP2GC6w((WindowInsets) this.captured0, (Function2) this.captured1, (Function2) this.captured2, (Function2) this.captured3, this.$changed, (Function2) this.captured4, (_ScaffoldLayout$contentPadding$1$1_) this.captured6, (Function2) this.captured5, (SubcomposeMeasureScope) receiver, (Constraints) argument);
            case 1: {
                ComposableLambdaImpl impl = (ComposableLambdaImpl) this.captured0;
                Composer composer = (Composer) receiver;
                int intValue = ((Integer) argument).intValue();
                return ComposableLambdaImpl.kZDwBPcSM1QPWcFcEELASOT(impl, this.captured1, this.captured2, this.captured3, this.captured4, this.captured5, this.captured6, this.$changed, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) receiver;
                ((Integer) argument).intValue();
                Modifier modifier = (Modifier) this.captured0;
                // The low bit of $changed is always set before updateChangedFlags. For example, 6
                // becomes 7, and 7 stays 7.
                HomeScrollableContentViewKt.HomeScrollableContentView(modifier, (StateFlow) this.captured1, (Shimmer) this.captured2, (LazyListState) this.captured3, (ScrollState) this.captured4, (VerticalColumnChildrenVisibilityState) this.captured5, (Function1) this.captured6, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for any selector other than 0, 1 or 2. Captures must be
            // TextFieldHandler, TextFieldHandler, Function1, TextFieldHandler, TextFieldHandler,
            // StateFlow and Function0.
            default: {
                Composer composer = (Composer) receiver;
                ((Integer) argument).intValue();
                TextFieldHandler textFieldHandler = (TextFieldHandler) this.captured0;
                GrownUpVerificationAddressSheetKt.GrownUpVerificationAddressSheet(textFieldHandler, (TextFieldHandler) this.captured1, (Function1) this.captured2, (TextFieldHandler) this.captured3, (TextFieldHandler) this.captured4, (StateFlow) this.captured5, (Function0) this.captured6, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    public SevenArgRestartLambdas(Object capture0, Object capture1, Object capture2, Object capture3, Object capture4, Object capture5, Object capture6, int changed, int switchField) {
        this.selector = switchField;
        this.captured0 = capture0;
        this.captured1 = capture1;
        this.captured2 = capture2;
        this.captured3 = capture3;
        this.captured4 = capture4;
        this.captured5 = capture5;
        this.captured6 = capture6;
        this.$changed = changed;
    }
}
