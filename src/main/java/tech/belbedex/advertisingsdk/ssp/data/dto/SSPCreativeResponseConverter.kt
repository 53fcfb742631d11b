/*
 * Turns an SSP creative response into domain bid entities, one per bid and in bid order. Banner
 * types copy fields directly, defaulting missing options to 0 and ext to an empty map. Video,
 * media and audio types first parse the ad markup as VMAP through a callback parser and suspend
 * until it reports back. An unknown type or a failed parse throws, so the whole conversion returns
 * no list.
 */
package tech.belbedex.advertisingsdk.ssp.data.dto

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import tech.belbedex.advertisingsdk.common.exception.RepositoryException
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeTrackingEntity
import tech.belbedex.advertisingsdk.media.vast.component.model.vmap.VMAPData
import tech.belbedex.advertisingsdk.media.vast.parser.XmlParser

object SSPCreativeResponseConverter {

	/**
	 * One parser instance serves every call on this singleton object.
	 */
	private val xmlParser = XmlParser()

	/**
	 * map is inline, so the suspending parse can run inside its lambda, and bids are converted one
	 * at a time.
	 */
	suspend fun advertisementPostResponseModelToAdvertisementModel(
		response: SSPCreativeResponse,
	): List<BaseCreativeBidEntity> = response.bids.map { creativeBidDTO ->
		when (creativeBidDTO.creativeType) {
			"STATIC_HTML", "IMAGE" -> {
				// Only STATIC_HTML and IMAGE reach this branch, so false means an HTML banner.
				val isImage = creativeBidDTO.creativeType == "IMAGE"

				BaseCreativeBidEntity.BannerCreativeBidEntity(
					requestId = creativeBidDTO.requestId,
					placementId = creativeBidDTO.placementId,
					refresh = creativeBidDTO.options?.refresh ?: 0,
					skipTime = creativeBidDTO.options?.skipTime ?: 0,
					ext = creativeBidDTO.ext ?: emptyMap<String, Any>(),
					width = creativeBidDTO.width,
					height = creativeBidDTO.height,
					adSource = creativeBidDTO.ad,
					url = creativeBidDTO.url,
					tracking = CreativeTrackingEntity(
						imp = creativeBidDTO.tracking?.imp,
						view = creativeBidDTO.tracking?.view,
						click = creativeBidDTO.tracking?.click,
					),
					aspectRatio = creativeBidDTO.aspectRatio,
					isImageBanner = isImage,
				)
			}

			// Media bids carry VMAP markup that is parsed before the entity is built.
			"VIDEO", "MEDIA", "AUDIO" ->
				suspendCoroutine<BaseCreativeBidEntity> { continuation ->
					xmlParser.parse(creativeBidDTO.ad, object : XmlParser.ParserListener<VMAPData> {
						override fun onError(
							message: String?,
							throwable: Throwable,
						) {
							// A null parser message becomes an empty string in the exception.
							continuation.resumeWithException(
								RepositoryException(
									message = message ?: "",
									cause = throwable,
								),
							)
						}

						override fun onSuccess(data: VMAPData?) {
							// Only the first ad break is used, so a VMAP with three breaks yields
							// an entity from break 0 alone.
							val vastData = data?.adBreaks?.firstOrNull()?.adSource?.vastData

							if (vastData != null) {
								continuation.resume(
									BaseCreativeBidEntity.MediaCreativeBidEntity(
										requestId = creativeBidDTO.requestId,
										placementId = creativeBidDTO.placementId,
										refresh = creativeBidDTO.options?.refresh ?: 0,
										skipTime = creativeBidDTO.options?.skipTime ?: 0,
										ext = creativeBidDTO.ext ?: emptyMap<String, Any>(),
										vast = vastData,
									),
								)
							} else {
								// A parse that succeeds but has no VAST data in its first break
								// still fails the conversion.
								continuation.resumeWithException(
									RepositoryException(
										message = "VastData is null",
									),
								)
							}
						}
					})
				}

			else -> throw RepositoryException(
				message = "Unknown creative type: ${creativeBidDTO.creativeType}",
			)
		}
	}
}
