package androidx.compose.material3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Date-range callback. Each call passes the incoming millis, the stored anchor and the Function2
 * to one of two DateRangeInputKt functions.
 */
public final class DateRangeInputLambdas implements Function1 {
    public final int selector;
    public final Function2 function;
    public final Long anchorMillis;

    public DateRangeInputLambdas(Function2 function2, Long l, int i) {
        this.selector = i;
        this.function = function2;
        this.anchorMillis = l;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0: {
                // Both values stay boxed, so a null anchor or argument is handed on without
                // unboxing and raises no NullPointerException in this class.
                Long anchorMillis = this.anchorMillis;
                Long millis = (Long) obj;
                return DateRangeInputKt.kZDwBPcSM1QPWcFcEELASOT(this.function, anchorMillis, millis);
            }
            default: {
                Long anchorMillis = this.anchorMillis;
                Long millis = (Long) obj;
                return DateRangeInputKt.i02IFpfWzi4g4f8nQ(this.function, anchorMillis, millis);
            }
        }
    }
}
