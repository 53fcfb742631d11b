package androidx.car.app.hardware.common;

import androidx.car.app.hardware.ICarHardwareResult;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.utils.RemoteUtils;

/**
 * Captures a dispatcher, an int, a Bundleable and a result callback. Kind, the last constructor
 * argument, picks one of two dispatcher helpers.
 */
public final class CarHardwareRemoteCall implements RemoteUtils.RemoteCall {
    public final int selector;
    public final CarHardwareHostDispatcher dispatcher;
    public final int captured0;
    public final Bundleable bundleable;
    public final ICarHardwareResult result;

    public CarHardwareRemoteCall(CarHardwareHostDispatcher carHardwareHostDispatcher, int i, Bundleable bundleable, ICarHardwareResult iCarHardwareResult, int i2) {
        this.selector = i2;
        this.dispatcher = carHardwareHostDispatcher;
        this.captured0 = i;
        this.bundleable = bundleable;
        this.result = iCarHardwareResult;
    }

    @Override
    public final Object call() {
        switch (this.selector) {
            case 0:
                ICarHardwareResult iCarHardwareResult = this.result;
                return CarHardwareHostDispatcher.ZM1T5huQ0HUg1MyjNMpUNnzoP(this.dispatcher, this.captured0, this.bundleable, iCarHardwareResult);
            // Any kind other than 0 uses this branch, passing the arguments in the same order.
            default:
                ICarHardwareResult iCarHardwareResult2 = this.result;
                return CarHardwareHostDispatcher.vfX77dt6KY9w8(this.dispatcher, this.captured0, this.bundleable, iCarHardwareResult2);
        }
    }
}
