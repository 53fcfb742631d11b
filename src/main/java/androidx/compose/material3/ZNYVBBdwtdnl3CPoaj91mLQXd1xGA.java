package androidx.compose.material3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Date-range callback. Each call passes the incoming millis, the stored anchor and the Function2
 * to one of two DateRangeInputKt functions.
 */
public final class ZNYVBBdwtdnl3CPoaj91mLQXd1xGA implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Function2 CHT5w0tniro8bBTgo0;
    public final Long ChxrDXwfV9GpGACFfwzSerroOi;

    public ZNYVBBdwtdnl3CPoaj91mLQXd1xGA(Function2 function2, Long l, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = function2;
        this.ChxrDXwfV9GpGACFfwzSerroOi = l;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0: {
                // Both values stay boxed, so a null anchor or argument is handed on without
                // unboxing and raises no NullPointerException in this class.
                Long anchorMillis = this.ChxrDXwfV9GpGACFfwzSerroOi;
                Long millis = (Long) obj;
                return DateRangeInputKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, anchorMillis, millis);
            }
            default: {
                Long anchorMillis = this.ChxrDXwfV9GpGACFfwzSerroOi;
                Long millis = (Long) obj;
                return DateRangeInputKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, anchorMillis, millis);
            }
        }
    }
}
