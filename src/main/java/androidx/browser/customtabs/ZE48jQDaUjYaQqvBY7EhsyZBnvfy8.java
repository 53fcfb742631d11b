package androidx.browser.customtabs;

import android.os.Bundle;

/**
 * Runnable that passes one stored callback, flag and bundle to one of four static helpers, chosen
 * by kind.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Runnable {
    public final int u058O9bVCQ9;
    public final EngagementSignalsCallback j3x39JQmCYcwx0X;
    public final boolean On94dmC7o2vPjqW8k3CM3kh;
    public final Bundle K2CrAakgzoRzk9pq92fY;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(EngagementSignalsCallback callback, boolean flag, Bundle extras, int kind) {
        this.u058O9bVCQ9 = kind;
        this.j3x39JQmCYcwx0X = callback;
        this.On94dmC7o2vPjqW8k3CM3kh = flag;
        this.K2CrAakgzoRzk9pq92fY = extras;
    }

    @Override
    public final void run() {
        switch (this.u058O9bVCQ9) {
            case 0:
                Bundle bundle = this.K2CrAakgzoRzk9pq92fY;
                CustomTabsSession$1.X3kl6BexQord918Kt8umrl(this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, bundle);
                return;
            case 1:
                Bundle bundle2 = this.K2CrAakgzoRzk9pq92fY;
                CustomTabsSession$1.PfuLToaqD9nZFp(this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, bundle2);
                return;
            case 2:
                Bundle bundle3 = this.K2CrAakgzoRzk9pq92fY;
                CustomTabsSession$2.IPgOyLkj620vSU7(this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, bundle3);
                return;
            // Every kind except 0, 1 and 2, including negative ones, lands here. All fields are
            // final, so the captured values never change after construction.
            default:
                Bundle bundle4 = this.K2CrAakgzoRzk9pq92fY;
                CustomTabsSession$2.X3kl6BexQord918Kt8umrl(this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, bundle4);
                return;
        }
    }
}
