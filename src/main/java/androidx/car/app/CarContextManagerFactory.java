package androidx.car.app;

import androidx.car.app.managers.Manager;
import androidx.car.app.managers.ManagerFactory;
import androidx.lifecycle.Lifecycle;

/**
 * Builds a Manager from the same context, dispatcher and lifecycle. Kind picks which of four
 * CarContext helpers does the work.
 */
public final class CarContextManagerFactory implements ManagerFactory {
    public final int selector;
    public final CarContext carContext;
    public final HostDispatcher hostDispatcher;
    public final Lifecycle lifecycle;

    public CarContextManagerFactory(CarContext carContext, HostDispatcher hostDispatcher, Lifecycle lifecycle, int kind) {
        this.selector = kind;
        this.carContext = carContext;
        this.hostDispatcher = hostDispatcher;
        this.lifecycle = lifecycle;
    }

    @Override
    public final Manager create() {
        switch (this.selector) {
            case 0:
                return CarContext.fNoj3vpHUV40WBL(this.carContext, this.hostDispatcher, this.lifecycle);
            case 1:
                return CarContext.PfuLToaqD9nZFp(this.carContext, this.hostDispatcher, this.lifecycle);
            case 2:
                return CarContext.vfX77dt6KY9w8(this.carContext, this.hostDispatcher, this.lifecycle);
            // Any kind outside 0 to 2 takes this branch, so an unknown kind does not throw here.
            default:
                return CarContext.yE4uvVG6GcDkkHDYxpNV56goWT(this.carContext, this.hostDispatcher, this.lifecycle);
        }
    }
}
