/*
 * Builds one SDK repository per call, picking the implementation by an integer index and wiring it
 * from the shared DI container's API services, config and platform properties. As a () -> Any it
 * can be kept as a factory and invoked later, and each invoke constructs a fresh instance rather
 * than reusing an earlier one.
 */
package tech.belbedex.advertisingsdk.di

import tech.belbedex.advertisingsdk.TechAdvertising
import tech.belbedex.advertisingsdk.analytics.data.repository.AnalyticsRepositoryImpl
import tech.belbedex.advertisingsdk.cache.data.repository.CacheRepositoryImpl
import tech.belbedex.advertisingsdk.openrtb.data.repository.RTBCreativeRepositoryImpl
import tech.belbedex.advertisingsdk.product.data.repository.SSPProductCreativeRepositoryImpl
import tech.belbedex.advertisingsdk.ssp.data.repository.SSPCreativeRepositoryImpl
import tech.belbedex.advertisingsdk.tracker.data.repository.TrackingEventsRepositoryImpl
import kotlinx.coroutines.Dispatchers

// The index selects which repository this provider builds.
class RepositoryProvider(private val di: DI, index: Int) : () -> Any {

    private val index = index

    override fun invoke(): Any {
        // Indices 0 to 3 map to the SSP, RTB, SSP product and tracking repositories; any other
        // value, negative ones included, falls through to the analytics repository.
        return when (index) {
            0 -> SSPCreativeRepositoryImpl(
                sspCreativeApiService = di.sspCreativeApiService,
                sdkConfig = di.sdkConfig,
                platformProperties = di.platformProperties
            )

            1 -> RTBCreativeRepositoryImpl(
                rtbCreativeApiService = di.rtbCreativeApiService,
                sdkConfig = di.sdkConfig,
                platformProperties = di.platformProperties
            )

            2 -> SSPProductCreativeRepositoryImpl(
                apiService = di.sspProductCreativeApiService,
                sdkConfig = di.sdkConfig,
                platformProperties = di.platformProperties
            )

            // Each tracking repository built here gets its own new IO-dispatcher scope from
            // TechAdvertising.
            3 -> TrackingEventsRepositoryImpl(
                scope = TechAdvertising.createScope(Dispatchers.IO),
                sspTrackingEventApiService = di.trackingEventApiService,
                cacheRepository = di.application?.let {
                    // The file cache needs the application's cache directory, so when
                    // di.application is null the tracking repository is built with no cache.
                    CacheRepositoryImpl(it.cacheDir)
                },
                sdkConfig = di.sdkConfig
            )

            else -> AnalyticsRepositoryImpl(
                httpClient = di.okHttpClient,
                sdkConfig = di.sdkConfig,
                platformProperties = di.platformProperties
            )
        }
    }
}
