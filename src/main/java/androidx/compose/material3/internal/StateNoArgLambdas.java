/*
 * Wraps a State in a no-argument function that returns a boolean read from it by one of two
 * TextFieldImplKt functions, chosen by the selector.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateNoArgLambdas implements Function0 {
    public final int selector;
    public final State state;

    public StateNoArgLambdas(int switchIndex, State state) {
        this.selector = switchIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch(this.selector){
            case 0:
                result = TextFieldImplKt.n2KLXGtZm3Q9u4GA4p(this.state);
                break;
            default:
                result = TextFieldImplKt.Focj5l9ANOi(this.state);
                break;
        }
        // The boolean is autoboxed into a Boolean to satisfy the Object return type of Function0.
        return result;
    }
}
