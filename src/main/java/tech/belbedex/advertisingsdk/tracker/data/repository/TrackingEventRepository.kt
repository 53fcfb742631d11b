package tech.belbedex.advertisingsdk.tracker.data.repository

import tech.belbedex.advertisingsdk.di.DI
import tech.belbedex.advertisingsdk.di.RepositoryProvider
import tech.belbedex.advertisingsdk.tracker.domain.repository.TrackingEventsRepository

/**
 * The tracking repository of a DI.
 */
internal object TrackingEventRepository {
    fun shared(di: DI): TrackingEventsRepository = RepositoryProvider(di, 3)() as TrackingEventsRepository
}
