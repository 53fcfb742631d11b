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
 * Function2 shared by unrelated call sites. $switch_field picks both the target and the types f$0
 * to f$6 must hold, so a capture of the wrong type fails with ClassCastException only when
 * invoke() runs.
 */
public final class PbA8M5186Qdpz implements Function2 {
    // Selects which function invoke() delegates to; the captured values are typed per branch.
    public final int $switch_field;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;
    public final int $changed;

    /**
     * contentPadding goes into f$6 and fifthContent into f$5. Case 0 passes f$6 before f$5, which
     * restores this parameter order for the ScaffoldKt call.
     */
    public PbA8M5186Qdpz(WindowInsets insets, Function2 firstContent, Function2 secondContent, Function2 thirdContent, int changed, Function2 fourthContent, _ScaffoldLayout$contentPadding$1$1_ contentPadding, Function2 fifthContent) {
        this.$switch_field = 0;
        this.f$0 = insets;
        this.f$1 = firstContent;
        this.f$2 = secondContent;
        this.f$3 = thirdContent;
        this.$changed = changed;
        this.f$4 = fourthContent;
        this.f$6 = contentPadding;
        this.f$5 = fifthContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object argument) {
        switch (this.$switch_field) {
            case 0:
                // In this branch the arguments are a SubcomposeMeasureScope and Constraints, not a
                // Composer and int.
                return ScaffoldKt.RHA4mtXhF1RhOeZTP2GC6w((WindowInsets) this.f$0, (Function2) this.f$1, (Function2) this.f$2, (Function2) this.f$3, this.$changed, (Function2) this.f$4, (_ScaffoldLayout$contentPadding$1$1_) this.f$6, (Function2) this.f$5, (SubcomposeMeasureScope) receiver, (Constraints) argument);
            case 1: {
                ComposableLambdaImpl impl = (ComposableLambdaImpl) this.f$0;
                Composer composer = (Composer) receiver;
                int intValue = ((Integer) argument).intValue();
                return ComposableLambdaImpl.kZDwBPcSM1QPWcFcEELASOT(impl, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.$changed, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) receiver;
                ((Integer) argument).intValue();
                Modifier modifier = (Modifier) this.f$0;
                // The low bit of $changed is always set before updateChangedFlags. For example, 6
                // becomes 7, and 7 stays 7.
                HomeScrollableContentViewKt.HomeScrollableContentView(modifier, (StateFlow) this.f$1, (Shimmer) this.f$2, (LazyListState) this.f$3, (ScrollState) this.f$4, (VerticalColumnChildrenVisibilityState) this.f$5, (Function1) this.f$6, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for any $switch_field other than 0, 1 or 2. Captures must be
            // TextFieldHandler, TextFieldHandler, Function1, TextFieldHandler, TextFieldHandler,
            // StateFlow and Function0.
            default: {
                Composer composer = (Composer) receiver;
                ((Integer) argument).intValue();
                TextFieldHandler textFieldHandler = (TextFieldHandler) this.f$0;
                GrownUpVerificationAddressSheetKt.GrownUpVerificationAddressSheet(textFieldHandler, (TextFieldHandler) this.f$1, (Function1) this.f$2, (TextFieldHandler) this.f$3, (TextFieldHandler) this.f$4, (StateFlow) this.f$5, (Function0) this.f$6, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    public PbA8M5186Qdpz(Object capture0, Object capture1, Object capture2, Object capture3, Object capture4, Object capture5, Object capture6, int changed, int switchField) {
        this.$switch_field = switchField;
        this.f$0 = capture0;
        this.f$1 = capture1;
        this.f$2 = capture2;
        this.f$3 = capture3;
        this.f$4 = capture4;
        this.f$5 = capture5;
        this.f$6 = capture6;
        this.$changed = changed;
    }
}
