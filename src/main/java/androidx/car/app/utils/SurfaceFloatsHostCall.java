package androidx.car.app.utils;

/**
 * Host call carrying a stub and two floats, sent to one of three static handlers according to the
 * int selector.
 */
public final class SurfaceFloatsHostCall implements RemoteUtils.HostCall {
    public final int selector;
    public final RemoteUtils.SurfaceCallbackStub stub;
    public final float captured0;
    public final float captured1;

    public /* synthetic */ SurfaceFloatsHostCall(RemoteUtils.SurfaceCallbackStub surfaceCallbackStub, float f, float f2, int i) {
        this.selector = i;
        this.stub = surfaceCallbackStub;
        this.captured0 = f;
        this.captured1 = f2;
    }

    @Override // androidx.car.app.utils.RemoteUtils.HostCall
    public final Object dispatch() {
        // Selectors 0 and 1 each have their own handler. Selector 2 and every other value fall
        // through to the third. The floats are always passed in the order they were stored.
        switch (this.selector) {
            case 0:
                return RemoteUtils.SurfaceCallbackStub.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.stub, this.captured0, this.captured1);
            case 1:
                return RemoteUtils.SurfaceCallbackStub.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.stub, this.captured0, this.captured1);
            default:
                return RemoteUtils.SurfaceCallbackStub.aEtPW0OmNPsrNMtMe2mCF44yyJ3(this.stub, this.captured0, this.captured1);
        }
    }
}
