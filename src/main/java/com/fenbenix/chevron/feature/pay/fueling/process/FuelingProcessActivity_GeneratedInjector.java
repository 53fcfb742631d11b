/*
 * Declares the entry point, installed in the activity component, that performs field injection
 * into a FuelingProcessActivity; the activity's context listener calls it once.
 */
package com.fenbenix.chevron.feature.pay.fueling.process;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FuelingProcessActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface FuelingProcessActivity_GeneratedInjector {
  void injectFuelingProcessActivity(FuelingProcessActivity fuelingProcessActivity);
}
