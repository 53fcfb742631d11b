package androidx.car.app.hardware.common;

import androidx.car.app.hardware.ICarHardwareResult;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.utils.RemoteUtils;

/**
 * Captures a dispatcher, an int, a Bundleable and a result callback. Kind, the last constructor
 * argument, picks one of two dispatcher helpers.
 */
public final class T7LL1UKyvv1NeX0 implements RemoteUtils.RemoteCall {
    public final int u058O9bVCQ9;
    public final CarHardwareHostDispatcher j3x39JQmCYcwx0X;
    public final int On94dmC7o2vPjqW8k3CM3kh;
    public final Bundleable K2CrAakgzoRzk9pq92fY;
    public final ICarHardwareResult wNDV31SPfrIvBzr5Eklp;

    public T7LL1UKyvv1NeX0(CarHardwareHostDispatcher carHardwareHostDispatcher, int i, Bundleable bundleable, ICarHardwareResult iCarHardwareResult, int i2) {
        this.u058O9bVCQ9 = i2;
        this.j3x39JQmCYcwx0X = carHardwareHostDispatcher;
        this.On94dmC7o2vPjqW8k3CM3kh = i;
        this.K2CrAakgzoRzk9pq92fY = bundleable;
        this.wNDV31SPfrIvBzr5Eklp = iCarHardwareResult;
    }

    @Override
    public final Object call() {
        switch (this.u058O9bVCQ9) {
            case 0:
                ICarHardwareResult iCarHardwareResult = this.wNDV31SPfrIvBzr5Eklp;
                return CarHardwareHostDispatcher.ZM1T5huQ0HUg1MyjNMpUNnzoP(this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, this.K2CrAakgzoRzk9pq92fY, iCarHardwareResult);
            // Any kind other than 0 uses this branch, passing the arguments in the same order.
            default:
                ICarHardwareResult iCarHardwareResult2 = this.wNDV31SPfrIvBzr5Eklp;
                return CarHardwareHostDispatcher.vfX77dt6KY9w8(this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, this.K2CrAakgzoRzk9pq92fY, iCarHardwareResult2);
        }
    }
}
