package androidx.car.app.hardware.common;

import androidx.car.app.serialization.Bundleable;
import androidx.car.app.utils.RemoteUtils;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

// Acts either as a hardware remote call or as an upload critical section, depending on the constructor used.
public final class HardwareCallOrUploadSection implements RemoteUtils.RemoteCall, SynchronizationGuard.CriticalSection {
    public final Object target;
    public final int captured0;
    public final Object captured1;

    public HardwareCallOrUploadSection(CarHardwareHostDispatcher carHardwareHostDispatcher, int i, Bundleable bundleable) {
        this.target = carHardwareHostDispatcher;
        this.captured0 = i;
        this.captured1 = bundleable;
    }

    /**
     * In this form, execute() passes the int on increased by one, so 2 becomes 3.
     */
    public HardwareCallOrUploadSection(Uploader uploader, TransportContext transportContext, int i) {
        this.target = uploader;
        this.captured1 = transportContext;
        this.captured0 = i;
    }

    /**
     * Valid only for instances built with the hardware constructor; the Uploader form fails the
     * cast.
     */
    @Override
    public Object call() {
        return CarHardwareHostDispatcher.fNoj3vpHUV40WBL((CarHardwareHostDispatcher) this.target, this.captured0, (Bundleable) this.captured1);
    }

    /**
     * Valid only for the Uploader form. Returns null because the critical section yields no value.
     */
    @Override
    public Object execute() {
        // At Integer.MAX_VALUE, i + 1 wraps to Integer.MIN_VALUE.
        int i = this.captured0;
        ((Uploader) this.target).ZM1T5huQ0HUg1MyjNMpUNnzoP.vfX77dt6KY9w8((TransportContext) this.captured1, i + 1);
        return null;
    }
}
