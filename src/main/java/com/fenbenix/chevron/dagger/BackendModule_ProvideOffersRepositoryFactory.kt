/*
 * Exposes the OffersRepository held by RuntimeRepository as a separately injectable type. The
 * property is read anew on every get.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.data.repository.RuntimeRepository

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideOffersRepositoryFactory(
    module: BackendModule,
    val runtimeRepositoryProvider: Provider<RuntimeRepository>
) : Factory<OffersRepository> {
    override fun get(): OffersRepository {
        val runtimeRepository: RuntimeRepository = runtimeRepositoryProvider.get()
        val offersRepository: OffersRepository = runtimeRepository.offersRepository
        // A null property throws a NullPointerException here, which stops injection before any
        // consumer receives an OffersRepository.
        Preconditions.checkNotNullFromProvides(offersRepository)
        return offersRepository
    }
}
