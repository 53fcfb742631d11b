/*
 * Injects the tutorial activity's dependencies when its context first becomes available, by
 * casting the activity's component to the injector interface and calling inject once.
 */
package com.fenbenix.chevron.feature.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_HowItWorksActivity$InjectionListener implements OnContextAvailableListener {
   public final HowItWorksActivity activity;

   public Hilt_HowItWorksActivity$InjectionListener(HowItWorksActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      // Inject the activity only once, on the first available context
      if (!this.activity.injected) {
         // The flag is raised before injecting, so later callbacks skip injection even if inject
         // throws.
         this.activity.injected = true;
         ((HowItWorksActivity_GeneratedInjector)this.activity.generatedComponent()).inject(this.activity);
      }

   }
}
