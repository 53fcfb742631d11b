/*
 * Base for TransactionPollingService, sitting between it and BaseTransactionPollingService, that
 * lazily builds the Hilt component manager and injects the instance in onCreate before the base
 * class's onCreate.
 */
package com.fenbenix.chevron.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TransactionPollingService extends BaseTransactionPollingService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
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
    // The injected flag limits injection to the first onCreate call on this instance, even if
    // onCreate runs again.
    if (!injected) {
      injected = true;
      ((TransactionPollingService_GeneratedInjector) generatedComponent()).inject((TransactionPollingService) this);
    }
    super.onCreate();
  }
}
