package androidx.car.app;

import androidx.car.app.utils.RemoteUtils;

/**
 * Remote call that runs one of five static HostDispatcher helpers on the stored dispatcher, chosen
 * by kind.
 */
public final class M7DIfrijWvzABFHXRGIn implements RemoteUtils.RemoteCall {
    public final int u058O9bVCQ9;
    public final HostDispatcher j3x39JQmCYcwx0X;

    public M7DIfrijWvzABFHXRGIn(HostDispatcher hostDispatcher, int kind) {
        this.u058O9bVCQ9 = kind;
        this.j3x39JQmCYcwx0X = hostDispatcher;
    }

    @Override
    public final Object call() {
        switch (this.u058O9bVCQ9) {
            case 0:
                return HostDispatcher.fxriMANXs7IXNuU21nmDHlWY(this.j3x39JQmCYcwx0X);
            case 1:
                return HostDispatcher.fNoj3vpHUV40WBL(this.j3x39JQmCYcwx0X);
            case 2:
                return HostDispatcher.ZM1T5huQ0HUg1MyjNMpUNnzoP(this.j3x39JQmCYcwx0X);
            case 3:
                return HostDispatcher.vfX77dt6KY9w8(this.j3x39JQmCYcwx0X);
            // Every kind outside 0 to 3 falls here.
            default:
                return HostDispatcher.yE4uvVG6GcDkkHDYxpNV56goWT(this.j3x39JQmCYcwx0X);
        }
    }
}
