package tech.belbedex.advertisingsdk.config.data.repository

import tech.belbedex.advertisingsdk.analytics.domain.repository.AnalyticsRepository
import tech.belbedex.advertisingsdk.di.DI
import tech.belbedex.advertisingsdk.di.RepositoryProvider

/**
 * The repository that reports the SDK's config as usage analytics.
 */
internal object ConfigRepository {
    fun shared(di: DI): AnalyticsRepository = RepositoryProvider(di, 4)() as AnalyticsRepository
}
