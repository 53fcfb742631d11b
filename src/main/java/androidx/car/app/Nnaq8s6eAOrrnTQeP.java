package androidx.car.app;

import androidx.car.app.managers.Manager;
import androidx.car.app.managers.ManagerFactory;
import androidx.lifecycle.Lifecycle;

/**
 * Builds a Manager from the same context, dispatcher and lifecycle. Kind picks which of four
 * CarContext helpers does the work.
 */
public final class Nnaq8s6eAOrrnTQeP implements ManagerFactory {
    public final int vfX77dt6KY9w8;
    public final CarContext yE4uvVG6GcDkkHDYxpNV56goWT;
    public final HostDispatcher fNoj3vpHUV40WBL;
    public final Lifecycle ZM1T5huQ0HUg1MyjNMpUNnzoP;

    public Nnaq8s6eAOrrnTQeP(CarContext carContext, HostDispatcher hostDispatcher, Lifecycle lifecycle, int kind) {
        this.vfX77dt6KY9w8 = kind;
        this.yE4uvVG6GcDkkHDYxpNV56goWT = carContext;
        this.fNoj3vpHUV40WBL = hostDispatcher;
        this.ZM1T5huQ0HUg1MyjNMpUNnzoP = lifecycle;
    }

    @Override
    public final Manager create() {
        switch (this.vfX77dt6KY9w8) {
            case 0:
                return CarContext.fNoj3vpHUV40WBL(this.yE4uvVG6GcDkkHDYxpNV56goWT, this.fNoj3vpHUV40WBL, this.ZM1T5huQ0HUg1MyjNMpUNnzoP);
            case 1:
                return CarContext.PfuLToaqD9nZFp(this.yE4uvVG6GcDkkHDYxpNV56goWT, this.fNoj3vpHUV40WBL, this.ZM1T5huQ0HUg1MyjNMpUNnzoP);
            case 2:
                return CarContext.vfX77dt6KY9w8(this.yE4uvVG6GcDkkHDYxpNV56goWT, this.fNoj3vpHUV40WBL, this.ZM1T5huQ0HUg1MyjNMpUNnzoP);
            // Any kind outside 0 to 2 takes this branch, so an unknown kind does not throw here.
            default:
                return CarContext.yE4uvVG6GcDkkHDYxpNV56goWT(this.yE4uvVG6GcDkkHDYxpNV56goWT, this.fNoj3vpHUV40WBL, this.ZM1T5huQ0HUg1MyjNMpUNnzoP);
        }
    }
}
