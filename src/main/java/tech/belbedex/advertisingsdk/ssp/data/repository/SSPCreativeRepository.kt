package tech.belbedex.advertisingsdk.ssp.data.repository

import tech.belbedex.advertisingsdk.creative.domain.repository.CreativeRepository
import tech.belbedex.advertisingsdk.di.DI
import tech.belbedex.advertisingsdk.di.RepositoryProvider

/**
 * The SSP creative repository of a DI.
 */
internal object SSPCreativeRepository {
    fun shared(di: DI): CreativeRepository = RepositoryProvider(di, 0)() as CreativeRepository
}
