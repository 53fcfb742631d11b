/*
 * Context listener that injects fields into DeepLinkActivity the first time the activity reports a
 * context, using the activity's injected flag as the guard.
 */
package com.fenbenix.chevron.feature.misc;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DeepLinkActivity$1 implements OnContextAvailableListener {
    public final DeepLinkActivity activity;

    public Hilt_DeepLinkActivity$1(DeepLinkActivity deepLinkActivity) {
        this.activity = deepLinkActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        DeepLinkActivity deepLinkActivity = this.activity;
        // Inject only once, on the first available context.
        if (!deepLinkActivity.injected) {
            // Because the flag is raised before the injector call, any later context callback sees
            // true and skips the injector.
            deepLinkActivity.injected = true;
            ((DeepLinkActivity_GeneratedInjector) deepLinkActivity.generatedComponent())
                    .injectDeepLinkActivity(deepLinkActivity);
        }
    }
}
