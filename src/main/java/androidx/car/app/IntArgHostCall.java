package androidx.car.app;

import androidx.car.app.constraints.ConstraintManager;
import androidx.car.app.constraints.IConstraintHost;

public final class IntArgHostCall implements HostCall {
    public final int value;
    public final int selector;

    /**
     * The first argument is the int payload and the second is the kind, although the fields are
     * assigned in the opposite order.
     */
    public IntArgHostCall(int i, int i2) {
        this.selector = i2;
        this.value = i;
    }

    @Override
    public final Object dispatch(Object obj) {
        switch (this.selector) {
            case 0:
                return AppManager.lambda$dismissAlert$4(this.value, (IAppHost) obj);
            // Every kind except 0 routes to ConstraintManager.
            default:
                return ConstraintManager.lambda$getContentLimit$0(this.value, (IConstraintHost) obj);
        }
    }
}
