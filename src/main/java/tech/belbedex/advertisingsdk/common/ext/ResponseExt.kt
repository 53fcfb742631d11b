package tech.belbedex.advertisingsdk.common.ext

import retrofit2.Response
import tech.belbedex.advertisingsdk.common.exception.NoAdvertisementException
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.product.data.dto.SSPProductCreativeResponse
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPCreativeResponse

/**
 * The body of an ad server answer. No content, or no bids, is NoAdvertisementException; a failed
 * status is an exception with the server's message.
 */
@JvmName("handleCreativeResponse")
internal fun Response<SSPCreativeResponse>.handleAdvertisementResponse(requestObj: Any): SSPCreativeResponse =
    handleResponse(requestObj)?.takeIf { !it.bids.isNullOrEmpty() } ?: throw NoAdvertisementException()

@JvmName("handleProductResponse")
internal fun Response<SSPProductCreativeResponse>.handleAdvertisementResponse(requestObj: Any): SSPProductCreativeResponse =
    handleResponse(requestObj)?.takeIf { !it.bids.isNullOrEmpty() } ?: throw NoAdvertisementException()

/**
 * The body of a successful answer (null for no content); a failed status throws.
 */
internal fun <T> Response<T>?.handleResponse(requestObj: Any): T? {
    if (this == null) throw IllegalStateException("No response")
    if (!isSuccessful) {
        val message = errorBody()?.string().orEmpty()
        SKLogger.logError("Request $requestObj failed: ${code()} $message")
        throw IllegalStateException("HTTP ${code()}: $message")
    }
    if (code() == 204) return null
    return body()
}

/**
 * The endpoint for an alias: the base URL itself, or the alias as a path under it.
 */
internal fun String.resolveBaseUrl(alias: String?): String =
    if (alias.isNullOrBlank()) this else "${trimEnd('/')}/$alias"

internal fun buildEndpoint(baseUrl: String, alias: String?): String = baseUrl.resolveBaseUrl(alias)

/**
 * The request headers with the ad unit's access key.
 */
internal fun buildAccessKey(headers: Map<String, String>, adUnitId: String): Map<String, String> =
    headers + ("X-Access-Key" to adUnitId)
