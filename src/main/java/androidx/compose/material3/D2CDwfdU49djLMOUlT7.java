package androidx.compose.material3;

import kotlin.jvm.functions.Function0;

public final class D2CDwfdU49djLMOUlT7 implements Function0 {
    public final /* synthetic */ int is0jgDDOSjdDvn3Quh3HCQXR;
    public final /* synthetic */ TimePickerState CHT5w0tniro8bBTgo0;

    public D2CDwfdU49djLMOUlT7(int i, TimePickerState timePickerState) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = timePickerState;
    }

    @Override
    public final Object invoke() {
        // The tag picks one of four TimePickerKt calls on the same state; 0, 1 and 2 are explicit,
        // and any other value, including a negative one, takes the last.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return TimePickerKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0);
            case 1:
                return TimePickerKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0);
            case 2:
                return TimePickerKt.aEtPW0OmNPsrNMtMe2mCF44yyJ3(this.CHT5w0tniro8bBTgo0);
            default:
                return TimePickerKt.hKihb9J0W0uLHsUlL(this.CHT5w0tniro8bBTgo0);
        }
    }
}
