/*
 * Builds a RuntimeRepository for Dagger from three dependencies held as providers. Each get call
 * asks every provider for its value, casts it to Backend, LocationHelper or LocalUserHelper, and
 * passes them to the constructor in that order, so every call constructs a new repository.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.repository.RuntimeRepository
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class BackendModule_ProvideRuntimeRepositoryFactory(
  module: BackendModule,
  backendProvider: Provider<*>,
  locationHelperProvider: Provider<*>,
  localUserHelperProvider: Provider<*>
) : Factory<RuntimeRepository> {  val module: BackendModule

  val backendProvider: Provider<*>

  val locationHelperProvider: Provider<*>

  val localUserHelperProvider: Provider<*>

  /**
   * The providers are read one after another before construction, so if any cast fails, get throws
   * before a repository is built.
   */
  override fun get(): RuntimeRepository {
    val backend = backendProvider.get() as Backend
    val locationHelper = locationHelperProvider.get() as LocationHelper
    val localUserHelper = localUserHelperProvider.get() as LocalUserHelper
    return RuntimeRepository(backend, locationHelper, localUserHelper)
  }

  init {
    this.module = module
    this.backendProvider = backendProvider
    this.locationHelperProvider = locationHelperProvider
    this.localUserHelperProvider = localUserHelperProvider
  }
}
