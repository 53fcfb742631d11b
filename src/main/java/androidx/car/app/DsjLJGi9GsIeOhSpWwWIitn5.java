package androidx.car.app;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.car.app.utils.RemoteUtils;

public final class DsjLJGi9GsIeOhSpWwWIitn5 implements RemoteUtils.RemoteCall, RemoteUtils.HostCall {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;
    public final Object On94dmC7o2vPjqW8k3CM3kh;
    public final Comparable K2CrAakgzoRzk9pq92fY;
    public final Object wNDV31SPfrIvBzr5Eklp;

    /**
     * argTwo is typed Comparable, but call() casts it to String and dispatch() casts it to
     * Configuration. The argument types must therefore match the method that will be used.
     */
    public DsjLJGi9GsIeOhSpWwWIitn5(Object dispatcher, Object argOne, Comparable argTwo, Object argThree, int kind) {
        this.u058O9bVCQ9 = kind;
        this.j3x39JQmCYcwx0X = dispatcher;
        this.On94dmC7o2vPjqW8k3CM3kh = argOne;
        this.K2CrAakgzoRzk9pq92fY = argTwo;
        this.wNDV31SPfrIvBzr5Eklp = argThree;
    }

    @Override
    public Object call() {
        switch (this.u058O9bVCQ9) {
            case 0:
                return HostDispatcher.Ipn2hnVuu7KSK1WAJh1((HostDispatcher) this.j3x39JQmCYcwx0X, (String) this.On94dmC7o2vPjqW8k3CM3kh, (String) this.K2CrAakgzoRzk9pq92fY, (HostCall) this.wNDV31SPfrIvBzr5Eklp);
            default:
                return HostDispatcher.PfuLToaqD9nZFp((HostDispatcher) this.j3x39JQmCYcwx0X, (String) this.On94dmC7o2vPjqW8k3CM3kh, (String) this.K2CrAakgzoRzk9pq92fY, (HostCall) this.wNDV31SPfrIvBzr5Eklp);
        }
    }

    /**
     * Ignores kind and always reads the four fields as binder, host, configuration and intent.
     */
    @Override
    public Object dispatch() {
        return CarAppBinder.rEUgtDafOu((CarAppBinder) this.j3x39JQmCYcwx0X, (ICarHost) this.On94dmC7o2vPjqW8k3CM3kh, (Configuration) this.K2CrAakgzoRzk9pq92fY, (Intent) this.wNDV31SPfrIvBzr5Eklp);
    }
}
