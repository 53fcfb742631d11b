/*
 * Declares the Hilt entry point in the service component through which
 * Hilt_TransactionPollingService injects a TransactionPollingService in its onCreate.
 */
package com.fenbenix.chevron.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TransactionPollingService.class
)
@GeneratedEntryPoint
@InstallIn(value = ServiceComponent.class)
public interface TransactionPollingService_GeneratedInjector {
  void inject(TransactionPollingService transactionPollingService);
}
