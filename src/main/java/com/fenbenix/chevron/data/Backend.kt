/*
 * Builds the network API clients the data layer uses, creating each one only on the first read of
 * its property and reusing it afterwards. Every lazy initializer hands the constructor arguments
 * to a private companion factory. For the GraphQL APIs, the factory pulls the shared Apollo client
 * from the provider; for file uploads, it uses the main OkHttp client. Because the lazies use
 * LazyThreadSafetyMode.NONE, each property's first read must happen on a single thread.
 */
package com.fenbenix.chevron.data

import android.content.Context

import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.FileUploaderApi
import com.fenbenix.chevron.data.api.request.InAuthApi
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.data.api.request.PinApi
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.data.api.request.VerificationApi
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper

import kotlin.LazyThreadSafetyMode

/**
 * Constructor parameters are not kept as fields; each lazy initializer captures the ones its
 * factory needs until that client is first built.
 */
class Backend(
    context: Context,
    networkClientProvider: NetworkClientProvider,
    localUserHelper: LocalUserHelper,
    locationHelper: LocationHelper,
    maintenanceModeManager: MaintenanceModeManager
) {

    /**
     * NONE skips locking, so two threads reading a property for the first time at once may each
     * run the factory and see different instances.
     */
    val authApi: AuthApi by lazy(LazyThreadSafetyMode.NONE) {
        createAuthApi(networkClientProvider, localUserHelper, maintenanceModeManager)
    }

    /**
     * Eight of the nine clients take the Apollo client, LocalUserHelper and
     * MaintenanceModeManager.
     */
    val storesApi: StoreApi by lazy(LazyThreadSafetyMode.NONE) {
        createStoreApi(networkClientProvider, localUserHelper, maintenanceModeManager)
    }

    val payMethodsApi: PayMethodsApi by lazy(LazyThreadSafetyMode.NONE) {
        createPayMethodsApi(networkClientProvider, localUserHelper, maintenanceModeManager)
    }

    /**
     * Pump and rewards are the only clients that also receive the LocationHelper.
     */
    val pumpApi: PumpApi by lazy(LazyThreadSafetyMode.NONE) {
        createPumpApi(networkClientProvider, localUserHelper, locationHelper, maintenanceModeManager)
    }

    val pinApi: PinApi by lazy(LazyThreadSafetyMode.NONE) {
        createPinApi(networkClientProvider, localUserHelper, maintenanceModeManager)
    }

    val rewardsApi: RewardsApi by lazy(LazyThreadSafetyMode.NONE) {
        createRewardsApi(networkClientProvider, localUserHelper, locationHelper, maintenanceModeManager)
    }

    val inAuthApi: InAuthApi by lazy(LazyThreadSafetyMode.NONE) {
        createInAuthApi(networkClientProvider, localUserHelper, maintenanceModeManager)
    }

    val verificationApi: VerificationApi by lazy(LazyThreadSafetyMode.NONE) {
        createVerificationApi(networkClientProvider, localUserHelper, maintenanceModeManager)
    }

    /**
     * Only the upload client needs the Context, and it gets the provider's main OkHttp client
     * instead of Apollo, with no user or maintenance helpers.
     */
    val fileUploaderApi: FileUploaderApi by lazy(LazyThreadSafetyMode.NONE) {
        createFileUploaderApi(context, networkClientProvider)
    }

    /**
     * Factories read networkClientProvider.apolloClient when called, so each client gets whatever
     * the provider returns at its property's first access, not at Backend construction.
     */
    companion object {
        private fun createAuthApi(
            networkClientProvider: NetworkClientProvider,
            localUserHelper: LocalUserHelper,
            maintenanceModeManager: MaintenanceModeManager
        ): AuthApi = AuthApi(networkClientProvider.apolloClient, localUserHelper, maintenanceModeManager)

        private fun createStoreApi(
            networkClientProvider: NetworkClientProvider,
            localUserHelper: LocalUserHelper,
            maintenanceModeManager: MaintenanceModeManager
        ): StoreApi = StoreApi(networkClientProvider.apolloClient, localUserHelper, maintenanceModeManager)

        private fun createPayMethodsApi(
            networkClientProvider: NetworkClientProvider,
            localUserHelper: LocalUserHelper,
            maintenanceModeManager: MaintenanceModeManager
        ): PayMethodsApi = PayMethodsApi(networkClientProvider.apolloClient, localUserHelper, maintenanceModeManager)

        private fun createPumpApi(
            networkClientProvider: NetworkClientProvider,
            localUserHelper: LocalUserHelper,
            locationHelper: LocationHelper,
            maintenanceModeManager: MaintenanceModeManager
        ): PumpApi = PumpApi(networkClientProvider.apolloClient, localUserHelper, locationHelper, maintenanceModeManager)

        private fun createPinApi(
            networkClientProvider: NetworkClientProvider,
            localUserHelper: LocalUserHelper,
            maintenanceModeManager: MaintenanceModeManager
        ): PinApi = PinApi(networkClientProvider.apolloClient, localUserHelper, maintenanceModeManager)

        private fun createRewardsApi(
            networkClientProvider: NetworkClientProvider,
            localUserHelper: LocalUserHelper,
            locationHelper: LocationHelper,
            maintenanceModeManager: MaintenanceModeManager
        ): RewardsApi = RewardsApi(networkClientProvider.apolloClient, localUserHelper, locationHelper, maintenanceModeManager)

        private fun createInAuthApi(
            networkClientProvider: NetworkClientProvider,
            localUserHelper: LocalUserHelper,
            maintenanceModeManager: MaintenanceModeManager
        ): InAuthApi = InAuthApi(networkClientProvider.apolloClient, localUserHelper, maintenanceModeManager)

        private fun createVerificationApi(
            networkClientProvider: NetworkClientProvider,
            localUserHelper: LocalUserHelper,
            maintenanceModeManager: MaintenanceModeManager
        ): VerificationApi = VerificationApi(networkClientProvider.apolloClient, localUserHelper, maintenanceModeManager)

        private fun createFileUploaderApi(
            context: Context,
            networkClientProvider: NetworkClientProvider
        ): FileUploaderApi = FileUploaderApi(context, networkClientProvider.mainOkHttpClient)
    }
}
