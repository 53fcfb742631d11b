/*
 * Runs setup against a coroutine scope: it starts validation asynchronously, pokes two objects
 * obtained through AccessGuard.dispatch, and launches three provider jobs. It then builds or takes
 * the config and compares it with the stored one. If the account, app or either server key
 * changed, it clears two stored flags, saves the config and returns without awaiting validation.
 * Otherwise it saves any other difference, awaits validation and clears the same two flags only on
 * true.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ConfigInitializer(
    val provider: AccessGuard,
    val config: InMobileConfig?,
    val accountGuid: String?,
    val serverKeys: InMobileServerKeys?,
    val appId: String?,
    val sessionId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Validation runs concurrently and is awaited only at the end, which is reached only when
        // the identity fields are unchanged.
        val checkEscrow = scope.async {
            provider.validate()
        }
        val deviceInfoProvider = AccessGuard.dispatch(236413, provider) as DeviceInfoProvider
        deviceInfoProvider.refresh(112113)

        val eventTracker = AccessGuard.dispatch(87752, provider) as EventTracker
        eventTracker.track(21934)

        // These three jobs are never joined here, so they keep running in the scope after invoke
        // returns.
        val capabilityScanner = scope.launch { provider.prefetch() }
        val hostBridgeMonitor = scope.launch { provider.sync() }
        val statusSnapshotMonitor = scope.launch { provider.applyUpdates() }
        // A null config needs accountGuid, so this check keeps the !! below from throwing.
        if (config == null) {
            if (accountGuid == null) throw InvalidParameterException("AccountGUID is null or empty during initialize")
        }
        val initConfig = config ?: InMobileConfig(accountGuid!!, serverKeys, appId, sessionId)

        val configStore = provider.getConfigStore()
        // Any failure reading the stored params counts as no stored config, so the comparisons
        // below see nulls and any non-null identity field forces a refresh.
        val storedA = try {
            configStore.initParams
        } catch (e: Throwable) {
            null
        }

        // A changed account, app or server key resets the stored flags and saves the new config.
        val allowRefresh = (initConfig.accountID != storedA?.accountID)
                || (initConfig.appID != storedA?.appID)
                || (initConfig.serverKeys.encryptionPubKey != storedA?.serverKeys?.encryptionPubKey)
                || (initConfig.serverKeys.signingPubKey != storedA?.serverKeys?.signingPubKey)

        if (allowRefresh) {
            configStore.dispatchState(231519, false)
            configStore.dispatchState(163284, false)
            configStore.dispatchState(146226, initConfig)
            return
        } else if (initConfig != storedA) {
            configStore.dispatchState(146226, initConfig)
        }

        val validationResult = checkEscrow.await()
        // The check against true also covers a null result: false or null leaves the flags as they
        // are.
        if (validationResult == true) {
            val configStore = provider.getConfigStore()
            configStore.dispatchState(231519, false)
            configStore.dispatchState(163284, false)
        }
    }
}
