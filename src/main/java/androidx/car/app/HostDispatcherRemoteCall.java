package androidx.car.app;

import androidx.car.app.utils.RemoteUtils;

/**
 * Remote call that runs one of five static HostDispatcher helpers on the stored dispatcher, chosen
 * by kind.
 */
public final class HostDispatcherRemoteCall implements RemoteUtils.RemoteCall {
    public final int selector;
    public final HostDispatcher hostDispatcher;

    public HostDispatcherRemoteCall(HostDispatcher hostDispatcher, int kind) {
        this.selector = kind;
        this.hostDispatcher = hostDispatcher;
    }

    @Override
    public final Object call() {
        switch (this.selector) {
            case 0:
                return HostDispatcher.fxriMANXs7IXNuU21nmDHlWY(this.hostDispatcher);
            case 1:
                return HostDispatcher.fNoj3vpHUV40WBL(this.hostDispatcher);
            case 2:
                return HostDispatcher.ZM1T5huQ0HUg1MyjNMpUNnzoP(this.hostDispatcher);
            case 3:
                return HostDispatcher.vfX77dt6KY9w8(this.hostDispatcher);
            // Every kind outside 0 to 3 falls here.
            default:
                return HostDispatcher.yE4uvVG6GcDkkHDYxpNV56goWT(this.hostDispatcher);
        }
    }
}
