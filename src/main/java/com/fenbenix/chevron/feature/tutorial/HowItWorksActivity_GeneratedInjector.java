/*
 * Entry point installed in the activity component whose inject method fills the tutorial
 * activity's dependencies; the injection listener calls it.
 */
package com.fenbenix.chevron.feature.tutorial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = HowItWorksActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface HowItWorksActivity_GeneratedInjector {
   void inject(HowItWorksActivity activity);
}
