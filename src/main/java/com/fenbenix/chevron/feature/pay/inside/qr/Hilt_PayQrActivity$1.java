/*
 * Injects PayQrActivity when its context first becomes available, through the component that the
 * activity's component manager provides.
 */
package com.fenbenix.chevron.feature.pay.inside.qr;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PayQrActivity$1 implements OnContextAvailableListener {
    public final PayQrActivity activity;

    public Hilt_PayQrActivity$1(PayQrActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        PayQrActivity payQrActivity = this.activity;
        // The shared injected flag limits injection to once per activity even if this listener
        // fires more than once.
        if (!payQrActivity.injected) {
            payQrActivity.injected = true;
            ((PayQrActivity_GeneratedInjector) payQrActivity.generatedComponent()).inject(payQrActivity);
        }
    }
}
