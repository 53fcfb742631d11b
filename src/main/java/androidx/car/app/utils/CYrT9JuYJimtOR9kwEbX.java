package androidx.car.app.utils;

import android.graphics.Rect;

/**
 * Host call that hands the stored stub and rect to one of two static handlers. The int selector
 * picks which one.
 */
public final class CYrT9JuYJimtOR9kwEbX implements RemoteUtils.HostCall {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final RemoteUtils.SurfaceCallbackStub CHT5w0tniro8bBTgo0;
    public final Rect ChxrDXwfV9GpGACFfwzSerroOi;

    public /* synthetic */ CYrT9JuYJimtOR9kwEbX(RemoteUtils.SurfaceCallbackStub surfaceCallbackStub, Rect rect, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = surfaceCallbackStub;
        this.ChxrDXwfV9GpGACFfwzSerroOi = rect;
    }

    @Override // androidx.car.app.utils.RemoteUtils.HostCall
    public final Object dispatch() {
        // Selector 0 takes the first handler. Any other value, not just 1, takes the second.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return RemoteUtils.SurfaceCallbackStub.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi);
            default:
                return RemoteUtils.SurfaceCallbackStub.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi);
        }
    }
}
