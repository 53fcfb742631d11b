/*
 * Links the activity's context-available callback to dependency injection: when a context first
 * arrives, it marks the activity as injected and asks the activity's component for its injector to
 * fill the activity's fields.
 */
package com.fenbenix.chevron.feature.offers.restricted;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RestrictedOffersEnrollmentActivity$1 implements OnContextAvailableListener {
    public final  RestrictedOffersEnrollmentActivity activity;

    public Hilt_RestrictedOffersEnrollmentActivity$1( RestrictedOffersEnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Injects the activity only once, on the first available context
        if (!activity.injected) {
            // The flag is set before injecting, so any later context callback skips injection.
            activity.injected = true;
            ((RestrictedOffersEnrollmentActivity_GeneratedInjector) activity.generatedComponent()).injectRestrictedOffersEnrollmentActivity(activity);
        }
    }
}
