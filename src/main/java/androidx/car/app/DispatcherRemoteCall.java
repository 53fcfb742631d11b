package androidx.car.app;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.car.app.utils.RemoteUtils;

public final class DispatcherRemoteCall implements RemoteUtils.RemoteCall, RemoteUtils.HostCall {
    public final int selector;
    public final Object target;
    public final Object argOne;
    public final Comparable argTwo;
    public final Object argThree;

    /**
     * argTwo is typed Comparable, but call() casts it to String and dispatch() casts it to
     * Configuration. The argument types must therefore match the method that will be used.
     */
    public DispatcherRemoteCall(Object dispatcher, Object argOne, Comparable argTwo, Object argThree, int kind) {
        this.selector = kind;
        this.target = dispatcher;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
    }

    @Override
    public Object call() {
        switch (this.selector) {
            case 0:
                return HostDispatcher.Ipn2hnVuu7KSK1WAJh1((HostDispatcher) this.target, (String) this.argOne, (String) this.argTwo, (HostCall) this.argThree);
            default:
                return HostDispatcher.PfuLToaqD9nZFp((HostDispatcher) this.target, (String) this.argOne, (String) this.argTwo, (HostCall) this.argThree);
        }
    }

    /**
     * Ignores kind and always reads the four fields as binder, host, configuration and intent.
     */
    @Override
    public Object dispatch() {
        return CarAppBinder.rEUgtDafOu((CarAppBinder) this.target, (ICarHost) this.argOne, (Configuration) this.argTwo, (Intent) this.argThree);
    }
}
