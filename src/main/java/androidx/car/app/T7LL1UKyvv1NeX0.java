package androidx.car.app;

import android.content.Intent;
import android.location.Location;

import androidx.car.app.media.OpenMicrophoneRequest;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.utils.RemoteUtils;

public final class T7LL1UKyvv1NeX0 implements HostCall, RemoteUtils.HostCall {
    public final Object j3x39JQmCYcwx0X;
    public final int u058O9bVCQ9;

    /**
     * The stored object's type depends on use. dispatch(Object) expects a request, Location,
     * Bundleable or Intent, and dispatch() expects a ScreenManager.
     */
    public T7LL1UKyvv1NeX0(Object obj, int kind) {
        this.u058O9bVCQ9 = kind;
        this.j3x39JQmCYcwx0X = obj;
    }

    @Override
    public Object dispatch(Object obj) {
        switch (this.u058O9bVCQ9) {
            case 0:
                return AppManager.vfX77dt6KY9w8((OpenMicrophoneRequest) this.j3x39JQmCYcwx0X, (IAppHost) obj);
            case 1:
                return AppManager.fxriMANXs7IXNuU21nmDHlWY((Location) this.j3x39JQmCYcwx0X, (IAppHost) obj);
            case 2:
                return AppManager.Ipn2hnVuu7KSK1WAJh1((Bundleable) this.j3x39JQmCYcwx0X, (IAppHost) obj);
            default:
                return CarContext.X3kl6BexQord918Kt8umrl((Intent) this.j3x39JQmCYcwx0X, (ICarHost) obj);
        }
    }

    /**
     * Ignores kind. A wrong stored type throws ClassCastException.
     */
    @Override
    public Object dispatch() {
        return ((ScreenManager) this.j3x39JQmCYcwx0X).getTopTemplate();
    }
}
