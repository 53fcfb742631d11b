/*
 * Base for AppKillService that builds its Hilt component manager on first use and injects the
 * instance in onCreate before super.onCreate runs; the cast means the instance must be an
 * AppKillService.
 */
package com.fenbenix.chevron.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AppKillService extends Service implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The volatile field and a second null check under the lock keep two threads from building two
    // managers.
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
      ((AppKillService_GeneratedInjector) generatedComponent()).inject((AppKillService) this);
    }
    super.onCreate();
  }
}
