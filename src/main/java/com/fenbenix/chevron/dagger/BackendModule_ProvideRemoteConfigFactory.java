/*
 * Dagger factory for RemoteConfig. Each call to get() constructs a new RemoteConfig itself and
 * never reads the stored BackendModule, so the module reference has no effect on the result.
 */
package com.fenbenix.chevron.dagger;

import com.fenbenix.chevron.data.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BackendModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  public final BackendModule module;

  public BackendModule_ProvideRemoteConfigFactory(BackendModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return new RemoteConfig();
  }
}
