package androidx.car.app;

import androidx.car.app.constraints.ConstraintManager;
import androidx.car.app.constraints.IConstraintHost;

public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements HostCall {
    public final int j3x39JQmCYcwx0X;
    public final int u058O9bVCQ9;

    /**
     * The first argument is the int payload and the second is the kind, although the fields are
     * assigned in the opposite order.
     */
    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(int i, int i2) {
        this.u058O9bVCQ9 = i2;
        this.j3x39JQmCYcwx0X = i;
    }

    @Override
    public final Object dispatch(Object obj) {
        switch (this.u058O9bVCQ9) {
            case 0:
                return AppManager.X3kl6BexQord918Kt8umrl(this.j3x39JQmCYcwx0X, (IAppHost) obj);
            // Every kind except 0 routes to ConstraintManager.
            default:
                return ConstraintManager.vfX77dt6KY9w8(this.j3x39JQmCYcwx0X, (IConstraintHost) obj);
        }
    }
}
