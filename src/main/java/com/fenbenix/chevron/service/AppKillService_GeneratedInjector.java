/*
 * Declares the Hilt entry point, installed in the service component, through which an
 * AppKillService instance receives its injected members.
 */
package com.fenbenix.chevron.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppKillService.class
)
@GeneratedEntryPoint
@InstallIn(value = ServiceComponent.class)
public interface AppKillService_GeneratedInjector {
  void inject(AppKillService appKillService);
}
