package androidx.car.app.utils;

import android.graphics.Rect;

/**
 * Host call that hands the stored stub and rect to one of two static handlers. The int selector
 * picks which one.
 */
public final class SurfaceRectHostCall implements RemoteUtils.HostCall {
    public final int selector;
    public final RemoteUtils.SurfaceCallbackStub stub;
    public final Rect rect;

    public /* synthetic */ SurfaceRectHostCall(RemoteUtils.SurfaceCallbackStub surfaceCallbackStub, Rect rect, int i) {
        this.selector = i;
        this.stub = surfaceCallbackStub;
        this.rect = rect;
    }

    @Override // androidx.car.app.utils.RemoteUtils.HostCall
    public final Object dispatch() {
        // Selector 0 takes the first handler. Any other value, not just 1, takes the second.
        switch (this.selector) {
            case 0:
                return RemoteUtils.SurfaceCallbackStub.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(this.stub, this.rect);
            default:
                return RemoteUtils.SurfaceCallbackStub.Focj5l9ANOi(this.stub, this.rect);
        }
    }
}
