/*
 * Declares the Hilt entry point in the service component that supplies PhoneWearableService's
 * injected members; Hilt_PhoneWearableService casts its component to this type.
 */
package com.fenbenix.chevron.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PhoneWearableService.class
)
@GeneratedEntryPoint
@InstallIn(value = ServiceComponent.class)
public interface PhoneWearableService_GeneratedInjector {
  void inject(PhoneWearableService phoneWearableService);
}
