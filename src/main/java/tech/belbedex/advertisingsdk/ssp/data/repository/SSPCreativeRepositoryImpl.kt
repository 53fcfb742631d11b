/*
 * Builds one bid request from a user, an optional location and a list of creative queries, sends
 * it through the API service, and converts the reply into the creative model. The user, location,
 * device and application objects are built once and shared by every placement entry in the
 * request. Queries with a blank placement ID are dropped, and the call fails if none remain. The
 * response goes through handleAdvertisementResponse before conversion, and every error other than
 * cancellation is rethrown as RepositoryException.
 */
package tech.belbedex.advertisingsdk.ssp.data.repository

import android.os.Build
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.belbedex.advertisingsdk.common.data.PlatformProperties
import tech.belbedex.advertisingsdk.common.data.SDKConfig
import tech.belbedex.advertisingsdk.common.exception.RepositoryException
import tech.belbedex.advertisingsdk.common.ext.handleAdvertisementResponse
import tech.belbedex.advertisingsdk.common.ext.resolveBaseUrl
import tech.belbedex.advertisingsdk.common.utils.isJsonValue
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.domain.repository.CreativeRepository
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPApplicationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPCreativePlaceDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPCreativeRequest
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPCreativeResponseConverter
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPDeviceDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPLocationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPUserDTO
import tech.belbedex.advertisingsdk.ssp.data.service.SSPCreativeApiService

internal class SSPCreativeRepositoryImpl(
    private val sspCreativeApiService: SSPCreativeApiService,
    private val sdkConfig: SDKConfig,
    private val platformProperties: PlatformProperties
) : CreativeRepository {
    /**
     * The whole body is a try expression, so its value is the converted response, and every exit
     * that is not a return ends in one of the catch blocks below.
     */
    override suspend fun getBids(
        userId: String,
        userToken: String?,
        latitude: Double?,
        longitude: Double?,
        queries: ArrayList<CreativeQuery>
    ) = try {
        // Always null here, so resolveBaseUrl below is always called with no alias.
        val baseUrlAlias: String? = null
        val user = SSPUserDTO(
            id = userId,
            token = userToken
        )
        val location = SSPLocationDTO(
            latitude = latitude,
            longitude = longitude
        )
        // Arguments are positional, so their order must match the constructor; the two null slots
        // are left unset.
        val device = SSPDeviceDTO(
            platformProperties.deviceType?.value,
            Build.MANUFACTURER,
            Build.MODEL,
            platformProperties.screenSize.toString(),
            platformProperties.pixelRatio,
            null,
            null,
            platformProperties.language,
            platformProperties.dpidsha1,
            platformProperties.ifa(),
            platformProperties.dpidmd5,
            "Android",
            Build.VERSION.RELEASE
        )
        val application = SSPApplicationDTO(
            bundle = platformProperties.bundleId,
            applicationName = platformProperties.applicationName
        )
        // Three queries with one blank placementId give two place entries, each carrying the same
        // user, device, location and application objects.
        val creativePlaces = queries
            .filter { it.placementId.isNotBlank() }
            .map { query ->
                val customParams = query.customParams
                // A failed require throws IllegalArgumentException with this message and no cause,
                // so the catch below uses this text as the RepositoryException message.
                if (customParams != null) require(isJsonValue(customParams)) {
                    "customParams contains values that are not JSON-compatible."
                }
                SSPCreativePlaceDTO(
                    requestId = query.requestId,
                    placementId = query.placementId,
                    possibleSizes = ArrayList(query.sizes.map { it.toString() }),
                    application = application,
                    user = user,
                    device = device,
                    location = location,
                    floorPrice = query.floorPrice,
                    currency = query.currency,
                    customParams = customParams
                )
            }

        // This is reached when queries is empty or every placementId is blank.
        if(creativePlaces.isEmpty())
            throw Exception("'placementId' must not be blank in each item of 'queries' param.")

        val fetchCreativesRequest = SSPCreativeRequest(
            places = ArrayList(creativePlaces)
        )
        // initConfig is called on each request before the URL is resolved.
        val baseUrl = sdkConfig.initConfig().core.bannerUrl.resolveBaseUrl(baseUrlAlias)

        // Response handling and conversion see the request that was sent, which lets
        // handleAdvertisementResponse relate errors back to it.
        withContext(Dispatchers.Default) {
            sspCreativeApiService.getBids(
                url = baseUrl,
                request = fetchCreativesRequest,
                headers = sdkConfig.headers
            ).handleAdvertisementResponse(fetchCreativesRequest)
        }.let { SSPCreativeResponseConverter.advertisementPostResponseModelToAdvertisementModel(it) }

    } catch (e: CancellationException) {
        // CancellationException is itself an Exception, so without this clause the generic catch
        // would wrap it and coroutine cancellation would surface as a RepositoryException.
        throw e
    } catch (e: Exception) {
        // Every failure other than cancellation, including the blank-placement and customParams
        // checks above, leaves as a RepositoryException. The message falls back from the cause's
        // message to this exception's message to its toString, and the cause is unwrapped one
        // level when present.
        throw RepositoryException(
            message = e.cause?.message ?: e.message ?: "$e",
            cause = e.cause ?: e
        )
    }
}
