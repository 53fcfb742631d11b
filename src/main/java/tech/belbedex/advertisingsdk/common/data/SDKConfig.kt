package tech.belbedex.advertisingsdk.common.data

import tech.belbedex.advertisingsdk.common.domain.model.TransactionProtocol

/**
 * initConfig is a suspending provider read on demand, not a stored string. transactionProtocol and
 * hostAppVersion have no defaults, so callers must pass them, even when hostAppVersion is null.
 */
data class SDKConfig(
    val initConfig: suspend () -> String?,
    val headers: Map<String, String>,
    val storeUrl: String = "https://play.google.com/store/apps/details?id=com.example.hostapp",
    val transactionProtocol: TransactionProtocol,
    val publisherId: String? = null,
    val appContentType: ContentType? = null,
    val appContentProductionQuality: ProductionQuality? = null,
    val appContentMediaRating: MediaRating? = null,

    val debugMode: Boolean = false,

    val locationEnabled: Boolean = false,

    val hostAppVersion: String?
)
