package androidx.car.app.utils;

import androidx.car.app.serialization.Bundleable;

/**
 * Host call pairing a stub with a Bundleable. The int selector chooses which of two static
 * handlers receives them.
 */
public final class SurfaceBundleableHostCall implements RemoteUtils.HostCall {
    public final int selector;
    public final RemoteUtils.SurfaceCallbackStub stub;
    public final Bundleable bundleable;

    public /* synthetic */ SurfaceBundleableHostCall(RemoteUtils.SurfaceCallbackStub surfaceCallbackStub, Bundleable bundleable, int i) {
        this.selector = i;
        this.stub = surfaceCallbackStub;
        this.bundleable = bundleable;
    }

    @Override // androidx.car.app.utils.RemoteUtils.HostCall
    public final Object dispatch() {
        // Only 0 maps to the first handler. Every other selector value reaches the second.
        switch (this.selector) {
            case 0:
                return RemoteUtils.SurfaceCallbackStub.eHzqX7rDT0kj1tYfz(this.stub, this.bundleable);
            default:
                return RemoteUtils.SurfaceCallbackStub.elcB6T4ns8i5VPj4BHYpvoYoO8(this.stub, this.bundleable);
        }
    }
}
