package androidx.car.app.utils;

import androidx.car.app.serialization.Bundleable;

/**
 * Host call pairing a stub with a Bundleable. The int selector chooses which of two static
 * handlers receives them.
 */
public final class p7IfyLPyJZB7EIu10Q implements RemoteUtils.HostCall {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final RemoteUtils.SurfaceCallbackStub CHT5w0tniro8bBTgo0;
    public final Bundleable ChxrDXwfV9GpGACFfwzSerroOi;

    public /* synthetic */ p7IfyLPyJZB7EIu10Q(RemoteUtils.SurfaceCallbackStub surfaceCallbackStub, Bundleable bundleable, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = surfaceCallbackStub;
        this.ChxrDXwfV9GpGACFfwzSerroOi = bundleable;
    }

    @Override // androidx.car.app.utils.RemoteUtils.HostCall
    public final Object dispatch() {
        // Only 0 maps to the first handler. Every other selector value reaches the second.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return RemoteUtils.SurfaceCallbackStub.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi);
            default:
                return RemoteUtils.SurfaceCallbackStub.elcB6T4ns8i5VPj4BHYpvoYoO8(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi);
        }
    }
}
