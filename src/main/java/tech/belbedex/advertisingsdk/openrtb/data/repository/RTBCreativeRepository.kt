package tech.belbedex.advertisingsdk.openrtb.data.repository

import tech.belbedex.advertisingsdk.creative.domain.repository.CreativeRepository
import tech.belbedex.advertisingsdk.di.DI
import tech.belbedex.advertisingsdk.di.RepositoryProvider

/**
 * The OpenRTB creative repository of a DI.
 */
internal object RTBCreativeRepository {
    fun shared(di: DI): CreativeRepository = RepositoryProvider(di, 1)() as CreativeRepository
}
