package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class ZO9NjwOkE4OT9cWpVehyFUMaWmzY implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final State CHT5w0tniro8bBTgo0;

    public ZO9NjwOkE4OT9cWpVehyFUMaWmzY(int switchIndex, State state) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = switchIndex;
        this.CHT5w0tniro8bBTgo0 = state;
    }

    @Override
    public final Object invoke() {
        // Both branches read the same State. The boolean result is boxed when returned, since
        // invoke returns Object.
        boolean result;
        switch(this.is0jgDDOSjdDvn3Quh3HCQXR){
            case 0:
                // Index 0 only; every other index takes the default branch.
                result = TextFieldImplKt.n2KLXGtZm3Q9u4GA4p(this.CHT5w0tniro8bBTgo0);
                break;
            default:
                result = TextFieldImplKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0);
                break;
        }
        return result;
    }
}
