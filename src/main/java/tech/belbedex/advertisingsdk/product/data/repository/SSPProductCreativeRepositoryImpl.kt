package tech.belbedex.advertisingsdk.product.data.repository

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
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreative
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeLocation
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeQuery
import tech.belbedex.advertisingsdk.product.domain.repository.ProductCreativeRepository
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPApplicationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPDeviceDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPLocationDTO

/**
 * SSP implementation of the Product Creative Repository.
 */
class SSPProductCreativeRepositoryImpl(
    private val apiService: SSPProductCreativeApiService,
    private val sdkConfig: SDKConfig,
    platformProperties: PlatformProperties
) : ProductCreativeRepository {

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
    ): List<ProductCreative> {
        // Any Exception from building the request, the call, response handling or conversion is
        // logged and rethrown as RepositoryException.
        try {
            // ip and nextAuctionId are always sent as null.
            val deviceDTO = SSPDeviceDTO(
                osFamily = osType,
                deviceBrand = deviceBrand,
                deviceManufacturer = manufacturer,
                modelName = modelName,
                scale = screenDensity,
                ip = null,
                nextAuctionId = null,
                carrierName = carrierName,
                osVersion = osVersion,
                advertisingId = advertisingId,
                userAgent = userAgent,
                deviceId = deviceId,
            )
            // The queries are copied into a new ArrayList, so later changes to the caller's list
            // do not reach the request.
            val request = SSPProductCreativeRequest(ArrayList(queries))
            // The key uses the init config's core headers, while the call below sends
            // sdkConfig.headers.
            val accessKey = buildAccessKey(
                headers = sdkConfig.initConfig().core.headers,
                adUnitId = adUnitId
            )
            // Only the network call and response handling run on Dispatchers.Default. Conversion
            // runs back on the caller's context.
            val processedResult: SSPProductCreativeResponse = withContext(Dispatchers.Default) {
                val response = apiService.postCreative(
                    accessKey = accessKey,
                    request = request,
                    headers = sdkConfig.headers
                )
                handleAdvertisementResponse(
                    advertisementResponse = response,
                    requestObj = request,
                )
            }
            return SSPProductCreativeResponseConverter.convertToEntities(processedResult)
        } catch (error: Exception) {
            SKLogger.logErrorWithCause("Unable to get product creatives from server", error)
            // The wrapper takes its message from the underlying cause when there is one, then from
            // the error itself, then from its string form. Its cause is unwrapped by one level, so
            // callers see the inner exception rather than the outer one.
            throw RepositoryException(
                message = error.cause?.message ?: error.message ?: "$error",
                cause = error.cause ?: error,
            )
        }
    }
}
