/*
 * Injects a MaintenanceModeActivity once. The first time a context becomes available, it sets the
 * activity's injected flag and asks the generated component to inject the activity; later calls
 * return early.
 */
package com.fenbenix.chevron.feature.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MaintenanceModeActivity$1 implements OnContextAvailableListener {
    public final MaintenanceModeActivity activity;

    public Hilt_MaintenanceModeActivity$1(MaintenanceModeActivity maintenanceModeActivity) {
        this.activity = maintenanceModeActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MaintenanceModeActivity maintenanceModeActivity = this.activity;
        if (maintenanceModeActivity.injected) {
            return;
        }
        // The flag is set before inject runs, so a repeated context callback cannot inject the
        // same activity twice.
        maintenanceModeActivity.injected = true;
        ((MaintenanceModeActivity_GeneratedInjector) maintenanceModeActivity.generatedComponent()).inject(maintenanceModeActivity);
    }
}
