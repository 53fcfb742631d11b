/*
 * Injects WebContentActivity through its WebContentActivity_GeneratedInjector entry point when the
 * activity first gets a context; the activity's injected field stops later callbacks from
 * injecting again.
 */
package com.fenbenix.chevron.feature.misc.webcontent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_WebContentActivity$1 implements OnContextAvailableListener {
    public final WebContentActivity activity;

    public Hilt_WebContentActivity$1(WebContentActivity webContentActivity) {
        this.activity = webContentActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        WebContentActivity webContentActivity = this.activity;
        // Inject only once, on the first available context.
        if (!webContentActivity.injected) {
            // The flag is set ahead of the injector call. The cast below throws ClassCastException
            // if the component does not implement the injector interface.
            webContentActivity.injected = true;
            ((WebContentActivity_GeneratedInjector) webContentActivity.generatedComponent())
                    .injectWebContentActivity(webContentActivity);
        }
    }
}
