/*
 * Base for PhoneWearableService, a WearableListenerService, that lazily builds its Hilt component
 * manager and injects the instance once in onCreate, before WearableListenerService's own onCreate
 * runs.
 */
package com.fenbenix.chevron.service;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PhoneWearableService extends WearableListenerService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field: the outer check skips the lock once the field
    // is set, and the inner one stops a second manager being built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    if (!injected) {
      injected = true;
      ((PhoneWearableService_GeneratedInjector) generatedComponent()).inject((PhoneWearableService) this);
    }
    super.onCreate();
  }
}
