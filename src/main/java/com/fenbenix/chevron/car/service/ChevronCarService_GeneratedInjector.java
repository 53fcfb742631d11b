/*
 * Hilt entry-point interface, installed in the service component and tied to ChevronCarService; it
 * declares no members of its own.
 */
package com.fenbenix.chevron.car.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = ChevronCarService.class)
@GeneratedEntryPoint
public interface ChevronCarService_GeneratedInjector {
}
