/*
 * Injects the activity's dependencies when its context becomes available, by casting the generated
 * component to the activity's injector and calling its inject method.
 */
package com.fenbenix.chevron.feature.pay.fueling.process;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FuelingProcessActivity$1 implements OnContextAvailableListener {
    public final FuelingProcessActivity activity;

    public Hilt_FuelingProcessActivity$1(FuelingProcessActivity fuelingProcessActivity) {
        this.activity = fuelingProcessActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        FuelingProcessActivity fuelingProcessActivity = this.activity;
        // The injected flag makes injection run at most once, even if this callback fires again.
        if (!fuelingProcessActivity.injected) {
            fuelingProcessActivity.injected = true;
            ((FuelingProcessActivity_GeneratedInjector) fuelingProcessActivity.generatedComponent()).injectFuelingProcessActivity(fuelingProcessActivity);
        }
    }
}
