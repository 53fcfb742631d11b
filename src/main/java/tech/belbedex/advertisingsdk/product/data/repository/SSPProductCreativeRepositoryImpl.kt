/*
 * Fetches product creatives from an SSP endpoint. getProductCreatives turns every query into a
 * placement that shares one device, application and location block, then posts them all as a
 * single request with access-key headers built from the SDK config. The call and response handling
 * run on Dispatchers.Default, and the handled response is converted into domain entities. Failures
 * other than cancellation are logged and wrapped in RepositoryException, while cancellation passes
 * through unchanged.
 */
package tech.belbedex.advertisingsdk.product.data.repository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.belbedex.advertisingsdk.common.data.PlatformProperties
import tech.belbedex.advertisingsdk.common.data.SDKConfig
import tech.belbedex.advertisingsdk.common.exception.RepositoryException
import tech.belbedex.advertisingsdk.common.ext.buildAccessKey
import tech.belbedex.advertisingsdk.common.ext.handleAdvertisementResponse
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.product.data.dto.SSPProductCreativeRequest
import tech.belbedex.advertisingsdk.product.data.dto.SSPProductCreativeResponse
import tech.belbedex.advertisingsdk.product.data.dto.SSPProductCreativeResponseConverter
import tech.belbedex.advertisingsdk.product.data.service.SSPProductCreativeApiService
import tech.belbedex.advertisingsdk.product.data.dto.SSPProductCreativePlaceDTO
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeEntity
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeLocation
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeQuery
import tech.belbedex.advertisingsdk.product.domain.repository.ProductCreativeRepository
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPApplicationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPDeviceDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPLocationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPUserDTO

/**
 * SSP implementation of the Product Creative Repository.
 */
class SSPProductCreativeRepositoryImpl(
    private val apiService: SSPProductCreativeApiService,
    private val sdkConfig: SDKConfig,
    platformProperties: PlatformProperties
) : ProductCreativeRepository {

    /**
     * One placement is sent per query, so an empty query list still posts a request, just with no
     * placements.
     */
    override suspend fun getProductCreatives(
        adUnitId: String,
        appKey: String,
        baseUrl: String,
        carrierName: String,
        osVersion: String,
        userAgent: String,
        advertisingId: String,
        deviceBrand: String,
        manufacturer: String,
        modelName: String,
        deviceId: String,
        osType: Int,
        screenDensity: Float,
        location: ProductCreativeLocation,
        locationDTO: SSPLocationDTO,
        applicationDTO: SSPApplicationDTO,
        queries: List<ProductCreativeQuery>
    ): List<ProductCreativeEntity> {
        // Any Exception other than cancellation from building the request, the call, response
        // handling or conversion is logged and rethrown as RepositoryException.
        try {
            // A single device object is built once and reused by every placement. Screen size, IP,
            // language and the MD5 id are sent as null, the OS is fixed to "Android", and deviceId
            // goes into didSha1 exactly as passed.
            val deviceDTO = SSPDeviceDTO(
                type = osType,
                make = manufacturer,
                model = modelName,
                screenSize = null,
                pixelRatio = screenDensity,
                ip = null,
                nextAuctionId = null,
                language = null,
                didSha1 = deviceId,
                ifa = advertisingId,
                didMd5 = null,
                os = "Android",
                osVersion = osVersion,
            )
            // Placements differ only in each query's requestId, placementId and customParams. For
            // example, three queries give three placements, each with its own SSPUserDTO of
            // deviceId and appKey.
            val request = SSPProductCreativeRequest(ArrayList(queries.map { query ->
                SSPProductCreativePlaceDTO(
                    query.requestId, query.placementId, query.customParams,
                    applicationDTO, SSPUserDTO(deviceId, appKey), deviceDTO, locationDTO
                )
            }))
            // The request headers with the ad unit's access key
            val accessKey = buildAccessKey(
                headers = sdkConfig.headers,
                adUnitId = adUnitId
            )
            // The value of the block's last expression, the handled response, becomes
            // processedResult.
            val processedResult: SSPProductCreativeResponse = withContext(Dispatchers.Default) {
                // baseUrl is passed as the relative path of the POST.
                val response = apiService.postCreative(
                    relativePath = baseUrl,
                    body = request,
                    headers = accessKey
                )
                // The original request is handed to the shared handler together with the response.
                response.handleAdvertisementResponse(
                    requestObj = request,
                )
            }
            return SSPProductCreativeResponseConverter.convertToEntities(processedResult)
        } catch (error: CancellationException) {
            // CancellationException is itself an Exception, so without this branch the generic
            // catch below would log and wrap cancellation.
            throw error
        } catch (error: Exception) {
            SKLogger.logErrorWithCause("Unable to get product creatives from server", error)
            // The message prefers the cause's message, then the error's own, then its string form.
            // The cause is unwrapped one level, so an exception wrapping an IOException reports
            // the IOException as the cause.
            throw RepositoryException(
                message = error.cause?.message ?: error.message ?: "$error",
                cause = error.cause ?: error,
            )
        }
    }
}
