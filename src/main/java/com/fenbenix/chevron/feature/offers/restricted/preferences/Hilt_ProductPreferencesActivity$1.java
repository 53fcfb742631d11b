/*
 * When a context first arrives, marks the ProductPreferencesActivity as injected and asks its
 * component for the injector that fills the activity's fields.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ProductPreferencesActivity$1 implements OnContextAvailableListener {
    public final  ProductPreferencesActivity activity;

    public Hilt_ProductPreferencesActivity$1( ProductPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Injects the activity only once, on the first available context
        if (!activity.injected) {
            // The flag is set before injecting, so any later context callback does nothing.
            activity.injected = true;
            ((ProductPreferencesActivity_GeneratedInjector) activity.generatedComponent()).injectProductPreferencesActivity(activity);
        }
    }
}
