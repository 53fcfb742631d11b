package tech.belbedex.advertisingsdk.product.data.repository

import tech.belbedex.advertisingsdk.di.DI
import tech.belbedex.advertisingsdk.di.RepositoryProvider
import tech.belbedex.advertisingsdk.product.domain.repository.ProductCreativeRepository

/**
 * The SSP product creative repository of a DI.
 */
internal object SSPProductCreativeRepository {
    fun shared(di: DI): ProductCreativeRepository = RepositoryProvider(di, 2)() as ProductCreativeRepository
}
