package androidx.car.app.hardware.common;

import androidx.car.app.serialization.Bundleable;
import androidx.car.app.utils.RemoteUtils;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

// Acts either as a hardware remote call or as an upload critical section, depending on the constructor used.
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements RemoteUtils.RemoteCall, SynchronizationGuard.CriticalSection {
    public final Object j3x39JQmCYcwx0X;
    public final int u058O9bVCQ9;
    public final Object On94dmC7o2vPjqW8k3CM3kh;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(CarHardwareHostDispatcher carHardwareHostDispatcher, int i, Bundleable bundleable) {
        this.j3x39JQmCYcwx0X = carHardwareHostDispatcher;
        this.u058O9bVCQ9 = i;
        this.On94dmC7o2vPjqW8k3CM3kh = bundleable;
    }

    /**
     * In this form, execute() passes the int on increased by one, so 2 becomes 3.
     */
    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(Uploader uploader, TransportContext transportContext, int i) {
        this.j3x39JQmCYcwx0X = uploader;
        this.On94dmC7o2vPjqW8k3CM3kh = transportContext;
        this.u058O9bVCQ9 = i;
    }

    /**
     * Valid only for instances built with the hardware constructor; the Uploader form fails the
     * cast.
     */
    @Override
    public Object call() {
        return CarHardwareHostDispatcher.fNoj3vpHUV40WBL((CarHardwareHostDispatcher) this.j3x39JQmCYcwx0X, this.u058O9bVCQ9, (Bundleable) this.On94dmC7o2vPjqW8k3CM3kh);
    }

    /**
     * Valid only for the Uploader form. Returns null because the critical section yields no value.
     */
    @Override
    public Object execute() {
        // At Integer.MAX_VALUE, i + 1 wraps to Integer.MIN_VALUE.
        int i = this.u058O9bVCQ9;
        ((Uploader) this.j3x39JQmCYcwx0X).ZM1T5huQ0HUg1MyjNMpUNnzoP.vfX77dt6KY9w8((TransportContext) this.On94dmC7o2vPjqW8k3CM3kh, i + 1);
        return null;
    }
}
