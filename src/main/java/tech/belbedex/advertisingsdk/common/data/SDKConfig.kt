/*
 * Collects the host app's settings for the SDK: request headers, transaction protocol, an optional
 * publisher and app content ratings, and debug and location flags that are both off by default.
 * The init configuration is a suspend function, so it is obtained by calling it from a coroutine
 * rather than held as a value.
 */
package tech.belbedex.advertisingsdk.common.data

import tech.belbedex.advertisingsdk.common.domain.model.TransactionProtocol
import tech.belbedex.advertisingsdk.openrtb.domain.model.RTBContext
import tech.belbedex.advertisingsdk.openrtb.domain.model.RTBMediaRating
import tech.belbedex.advertisingsdk.openrtb.domain.model.RTBProductionQuality
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.InitConfig

data class SDKConfig(
    val initConfig: suspend () -> InitConfig,
    val headers: Map<String, String>,
    val storeUrl: String = "https://play.google.com/store/apps/details?id=com.example.hostapp",
    val transactionProtocol: TransactionProtocol,
    val publisherId: String? = null,
    val appContentType: RTBContext? = null,
    val appContentProductionQuality: RTBProductionQuality? = null,
    val appContentMediaRating: RTBMediaRating? = null,

    val debugMode: Boolean = false,

    val locationEnabled: Boolean = false,

    val hostAppVersion: String?
)
