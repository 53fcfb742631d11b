/*
 * Declares the Hilt entry point in the activity component whose injectActivity call fills the
 * injected members of a FuelingDetailsActivity.
 */
package com.fenbenix.chevron.feature.pay.fueling.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FuelingDetailsActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface FuelingDetailsActivity_GeneratedInjector {
  void injectActivity(FuelingDetailsActivity activity);
}
