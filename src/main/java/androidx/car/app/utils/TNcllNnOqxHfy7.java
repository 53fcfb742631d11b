package androidx.car.app.utils;

/**
 * Host call carrying a stub and two floats, sent to one of three static handlers according to the
 * int selector.
 */
public final class TNcllNnOqxHfy7 implements RemoteUtils.HostCall {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final RemoteUtils.SurfaceCallbackStub CHT5w0tniro8bBTgo0;
    public final float ChxrDXwfV9GpGACFfwzSerroOi;
    public final float djGwyPFZSkW;

    public /* synthetic */ TNcllNnOqxHfy7(RemoteUtils.SurfaceCallbackStub surfaceCallbackStub, float f, float f2, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = surfaceCallbackStub;
        this.ChxrDXwfV9GpGACFfwzSerroOi = f;
        this.djGwyPFZSkW = f2;
    }

    @Override // androidx.car.app.utils.RemoteUtils.HostCall
    public final Object dispatch() {
        // Selectors 0 and 1 each have their own handler. Selector 2 and every other value fall
        // through to the third. The floats are always passed in the order they were stored.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return RemoteUtils.SurfaceCallbackStub.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW);
            case 1:
                return RemoteUtils.SurfaceCallbackStub.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW);
            default:
                return RemoteUtils.SurfaceCallbackStub.aEtPW0OmNPsrNMtMe2mCF44yyJ3(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW);
        }
    }
}
