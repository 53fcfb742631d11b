package androidx.browser.customtabs;

import android.os.Bundle;

/**
 * Runnable that passes one stored callback, flag and bundle to one of four static helpers, chosen
 * by kind.
 */
public final class EngagementSignalsRunnable implements Runnable {
    public final int selector;
    public final EngagementSignalsCallback callback;
    public final boolean flag;
    public final Bundle extras;

    public EngagementSignalsRunnable(EngagementSignalsCallback callback, boolean flag, Bundle extras, int kind) {
        this.selector = kind;
        this.callback = callback;
        this.flag = flag;
        this.extras = extras;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                Bundle bundle = this.extras;
                CustomTabsSession$1.X3kl6BexQord918Kt8umrl(this.callback, this.flag, bundle);
                return;
            case 1:
                Bundle bundle2 = this.extras;
                CustomTabsSession$1.PfuLToaqD9nZFp(this.callback, this.flag, bundle2);
                return;
            case 2:
                Bundle bundle3 = this.extras;
                CustomTabsSession$2.IPgOyLkj620vSU7(this.callback, this.flag, bundle3);
                return;
            // Every kind except 0, 1 and 2, including negative ones, lands here. All fields are
            // final, so the captured values never change after construction.
            default:
                Bundle bundle4 = this.extras;
                CustomTabsSession$2.X3kl6BexQord918Kt8umrl(this.callback, this.flag, bundle4);
                return;
        }
    }
}
