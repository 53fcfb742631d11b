/*
 * Builds an OpenRTB bid request from a list of creative queries, sends it and turns the bid
 * response into creative bid entities. getBids maps each query to one impression, and the query's
 * markup type decides whether that impression carries a banner, video or audio object. It then
 * wraps the impressions with app, device and user data taken from platformProperties and
 * sdkConfig. The request goes out through the API service on Dispatchers.Default, and the reply is
 * converted only if its id equals the request id. Every failure except cancellation leaves as a
 * RepositoryException.
 */
package tech.belbedex.advertisingsdk.openrtb.data.repository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import tech.belbedex.advertisingsdk.common.data.PlatformProperties
import tech.belbedex.advertisingsdk.common.data.SDKConfig
import tech.belbedex.advertisingsdk.common.domain.model.MarkupType
import tech.belbedex.advertisingsdk.common.exception.RepositoryException
import tech.belbedex.advertisingsdk.common.ext.buildEndpoint
import tech.belbedex.advertisingsdk.common.ext.handleResponse
import tech.belbedex.advertisingsdk.common.utils.HashType
import tech.belbedex.advertisingsdk.common.utils.Secure
import tech.belbedex.advertisingsdk.common.utils.isJsonValue
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.domain.repository.CreativeRepository
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBAdPositionOnScreen
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBAppDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBAudioDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBannerDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBannerFormatDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBidRequest
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBidResponse
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBidResponseConverter
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBContentDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBDeviceDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBEidDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBGeoDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBImpDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBProtocol
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBPublisherDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBUidDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBUserDTO
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBVideoDTO
import tech.belbedex.advertisingsdk.openrtb.data.service.RTBCreativeApiService

/**
 * Keeps no mutable state of its own; each request is built only from the call arguments and the
 * three injected collaborators.
 */
class RTBCreativeRepositoryImpl(
    private val rtbCreativeApiService: RTBCreativeApiService,
    private val sdkConfig: SDKConfig,
    private val platformProperties: PlatformProperties,
) : CreativeRepository {

    /**
     * Each media object advertises the matching list: banners offer the image types, video
     * impressions the video types and audio impressions the audio types.
     */
    companion object SupportedMimeTypes {
        val imageMimeTypes = listOf("image/png", "image/jpeg", "image/webp", "image/svg+xml", "image/gif")
        val videoMimeTypes = listOf("video/mp4", "video/ogg", "video/quicktime", "video/webm")
        val audioMimeTypes = listOf("audio/mpeg", "audio/mp4", "audio/ogg", "audio/webm")
    }

    /**
     * With an empty query list the request is still sent, with no impressions, no currencies and a
     * random request id.
     */
    override suspend fun getBids(
        userId: String,
        altUid: String?,
        latitude: Double?,
        longitude: Double?,
        queries: ArrayList<CreativeQuery>
    ): List<BaseCreativeBidEntity> {
        return try {
            // The userId is always the first uid, with type 1. The altUid is added with type 3
            // only when it is non-null, so the list holds one or two entries.
            val userIds = mutableListOf(RTBUidDTO(userId, 1))
            if (altUid != null) userIds.add(RTBUidDTO(altUid, 3))

            val impressions = queries.map { query ->
                val imp = RTBImpDTO(query.placementId)
                // A failed require throws IllegalArgumentException, which the catch below rethrows
                // as RepositoryException, so one bad query fails the whole call.
                require(isJsonValue(query.customParams)) { "customParams contains values that are not JSON-compatible." }

                when(query.markupType) {
                    // A null markup type falls back to a banner. Each size becomes one format, so
                    // sizes 320x50 and 300x250 yield two formats, and each banner gets a fresh
                    // random id.
                    MarkupType.BANNER, null -> imp.banner = RTBBannerDTO(
                        id = UUID.randomUUID().toString(),
                        format = ArrayList(query.sizes.map { size ->
                            RTBBannerFormatDTO().apply {
                                w = size.width
                                h = size.height
                            }
                        }),
                        mimes = imageMimeTypes,
                        pos = RTBAdPositionOnScreen.UNKNOWN
                    )
                    MarkupType.VIDEO -> imp.video = RTBVideoDTO(
                        mimes = videoMimeTypes,
                        protocols = listOf(RTBProtocol.VAST_4_2, RTBProtocol.VAST_4_2_WRAPPER),
                        pos = RTBAdPositionOnScreen.UNKNOWN,
                    ).apply {
                        // Video carries only the first size. With no sizes, width and height stay
                        // unset.
                        query.sizes.firstOrNull()?.let { size ->
                            width = size.width
                            height = size.height
                        }
                    }
                    MarkupType.AUDIO -> imp.audio = RTBAudioDTO(
                        mimes = audioMimeTypes,
                        protocols = listOf(RTBProtocol.VAST_4_2, RTBProtocol.VAST_4_2_WRAPPER),
                    )
                    else -> {}
                }
                // Any markup type not matched above reaches this point with no media object but is
                // still sent as an impression.
                imp.displayManager = "tech.belbedex.advertisingsdk"
                imp.displayManagerVersion = "1.5.0"
                // tagId is set only when the placementId has non-blank text.
                if (!query.placementId.isNullOrBlank()) imp.tagId = query.placementId

                query.floorPrice?.let { imp.bidFloor = it }
                // A blank currency is not set on the impression, but it still enters the request
                // currencies further down. That list keeps duplicates and drops only nulls, so
                // "USD", "USD" and null give ["USD", "USD"].
                query.currency?.let {
                    if (it.isNotBlank())
                        imp.bidFloorCurrency = it
                }
                imp.extensions = query.customParams
                imp
            }

            // Only the first query's requestId is used. The same value is compared with the
            // response id further down.
            val requestId = queries.firstOrNull()?.requestId ?: UUID.randomUUID().toString()

            // The app id is the SHA-1 hash of the bundle id, or null when there is no bundle id.
            // The user id is the altUid.
            val request = RTBBidRequest(
                requestId = requestId,
                app = RTBAppDTO(
                    id = platformProperties.bundleId?.let { Secure.hash(it, HashType.SHA_1) },
                    name = platformProperties.applicationName,
                    bundle = platformProperties.bundleId,
                    storeurl = "https://play.google.com/store/apps/details?id=org.example.shopapp",
                    ver = sdkConfig.hostAppVersion,
                    publisher = RTBPublisherDTO(null),
                    content = RTBContentDTO(id = UUID.randomUUID().toString())
                ),
                device = RTBDeviceDTO(
                    ua = sdkConfig.headers["User-Agent"],
                    deviceType = platformProperties.deviceType,
                    make = android.os.Build.MANUFACTURER,
                    model = android.os.Build.MODEL,
                    os = "Android",
                    osv = android.os.Build.VERSION.RELEASE,
                    height = platformProperties.screenSize?.height,
                    width = platformProperties.screenSize?.width,
                    pxRatio = platformProperties.pixelRatio,
                    ifa = platformProperties.ifa(),
                    dpidSha1 = platformProperties.dpidsha1,
                    dpidMd5 = platformProperties.dpidmd5
                ),
                user = RTBUserDTO(
                    id = altUid,
                    eids = listOf(
                        RTBEidDTO(
                            source = "tech.belbedex.advertisingsdk",
                            uids = userIds
                        )
                    )
                ),
                imp = impressions,
                currencies = ArrayList(queries.mapNotNull { it.currency })
            ).apply {
                // Geo is attached when at least one coordinate is present, so a lone latitude
                // yields a geo with a null longitude.
                if (device != null && (latitude != null || longitude != null))
                    this.device?.geo = RTBGeoDTO(latitude, longitude)
            }

            // The endpoint comes from core.bannerUrl for every markup type.
            val url = buildEndpoint(sdkConfig.initConfig().core.bannerUrl, null)
            // handleResponse receives the request together with the service result.
            val response = withContext(Dispatchers.Default) {
                rtbCreativeApiService.sendBidRequest(
                    relativePath = url,
                    body = request,
                    headers = sdkConfig.headers
                ).handleResponse(request)
            }

            // If the cast fails, the ClassCastException is caught below and rethrown as a
            // RepositoryException.
            val bidResponse = response as RTBBidResponse
            // A response for another request id is a mismatch
            if (bidResponse.id != requestId)
                throw Exception("OpenRTB call failed due mismatch requestId in the response.")
            RTBBidResponseConverter.toEntity(bidResponse)
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged, so that coroutine cancellation propagates
            // instead of being turned into a RepositoryException by the general catch.
            throw e
        } catch (e: Exception) {
            // The cause's message is preferred. For example, an exception wrapping
            // IOException("timeout") produces the message "timeout".
            val message = e.cause?.message ?: e.message ?: e.toString()
            // Every failure other than cancellation, including the customParams check and a failed
            // cast, leaves as a RepositoryException. When a cause exists it is wrapped in place of
            // the outer exception.
            throw RepositoryException(message, e.cause ?: e)
        }
    }

}
