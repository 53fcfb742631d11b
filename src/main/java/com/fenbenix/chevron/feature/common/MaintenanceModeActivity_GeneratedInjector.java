/*
 * Hilt entry point generated for MaintenanceModeActivity. Its single inject method is called once
 * per activity, from the context-available listener, to fill the activity's injected members.
 */
package com.fenbenix.chevron.feature.common;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MaintenanceModeActivity.class)
@InstallIn({})
@GeneratedEntryPoint
public interface MaintenanceModeActivity_GeneratedInjector {
    void inject(MaintenanceModeActivity maintenanceModeActivity);
}
