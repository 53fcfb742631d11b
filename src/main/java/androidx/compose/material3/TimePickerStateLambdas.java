package androidx.compose.material3;

import kotlin.jvm.functions.Function0;

public final class TimePickerStateLambdas implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ TimePickerState state;

    public TimePickerStateLambdas(int i, TimePickerState timePickerState) {
        this.selector = i;
        this.state = timePickerState;
    }

    @Override
    public final Object invoke() {
        // The tag picks one of four TimePickerKt calls on the same state; 0, 1 and 2 are explicit,
        // and any other value, including a negative one, takes the last.
        switch (this.selector) {
            case 0:
                return TimePickerKt.Focj5l9ANOi(this.state);
            case 1:
                return TimePickerKt.V9NTIGhHpHfIy(this.state);
            case 2:
                return TimePickerKt.aEtPW0OmNPsrNMtMe2mCF44yyJ3(this.state);
            default:
                return TimePickerKt.hKihb9J0W0uLHsUlL(this.state);
        }
    }
}
