package androidx.car.app;

import android.content.Intent;
import android.location.Location;

import androidx.car.app.media.OpenMicrophoneRequest;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.utils.RemoteUtils;

public final class AppHostCall implements HostCall, RemoteUtils.HostCall {
    public final Object target;
    public final int selector;

    /**
     * The stored object's type depends on use. dispatch(Object) expects a request, Location,
     * Bundleable or Intent, and dispatch() expects a ScreenManager.
     */
    public AppHostCall(Object obj, int kind) {
        this.selector = kind;
        this.target = obj;
    }

    @Override
    public Object dispatch(Object obj) {
        switch (this.selector) {
            case 0:
                return AppManager.lambda$openMicrophone$5((OpenMicrophoneRequest) this.target, (IAppHost) obj);
            case 1:
                return AppManager.lambda$new$6((Location) this.target, (IAppHost) obj);
            case 2:
                return AppManager.lambda$showAlert$3((Bundleable) this.target, (IAppHost) obj);
            default:
                return CarContext.lambda$startCarApp$0((Intent) this.target, (ICarHost) obj);
        }
    }

    /**
     * Ignores kind. A wrong stored type throws ClassCastException.
     */
    @Override
    public Object dispatch() {
        return ((ScreenManager) this.target).getTopTemplate();
    }
}
