/*
 * Turns a parsed OpenRTB bid response into creative bid entities, one per bid with a handled
 * markup type, in seat and bid order. Banner entities are built directly. For each media bid, the
 * coroutine suspends until the shared XmlParser calls a VastDataListener, which resumes it with a
 * media entity or a RepositoryException. That exception leaves toEntity, and the entities
 * converted so far are lost.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import tech.belbedex.advertisingsdk.common.exception.RepositoryException
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeTrackingEntity
import tech.belbedex.advertisingsdk.media.vast.component.model.vmap.VMAPData
import tech.belbedex.advertisingsdk.media.vast.parser.XmlParser

object RTBBidResponseConverter {

    /**
     * One parser instance serves every call on this singleton object.
     */
    private val xmlParser = XmlParser()

    /**
     * Each bid becomes an entity for its impression (the placement): markup type 1 a banner with
     * its HTML, 2 and 3 a media bid whose VMAP markup is parsed first. Other types are skipped.
     */
    suspend fun toEntity(response: RTBBidResponse): List<BaseCreativeBidEntity> {
        val responseList = arrayListOf<BaseCreativeBidEntity>()
        // A missing response id becomes an empty string, shared by every entity.
        val requestId = response.id.orEmpty()
        // Null seat or bid lists add nothing, so an empty response yields an empty list.
        response.seatBids.orEmpty().flatMap { it.bid.orEmpty() }.forEach { bid ->
            when (bid.mtype) {
                // Missing width or height become 0; burl, when present, is the only impression
                // tracker.
                1 -> responseList.add(
                    BaseCreativeBidEntity.BannerCreativeBidEntity(
                        requestId = requestId,
                        placementId = bid.impressionId.orEmpty(),
                        refresh = 0,
                        skipTime = 0,
                        ext = bid.ext ?: emptyMap<String, Any>(),
                        width = bid.w ?: 0,
                        height = bid.h ?: 0,
                        adSource = bid.adm,
                        url = null,
                        tracking = CreativeTrackingEntity(imp = listOfNotNull(bid.burl), view = null, click = null),
                        aspectRatio = null,
                        isImageBanner = false,
                    )
                )
                // Each media bid is parsed before the next bid is looked at, so media parses run
                // one at a time.
                2, 3 -> responseList.add(suspendCoroutine { continuation ->
                    xmlParser.parse(bid.adm.orEmpty(), VastDataListener(continuation, requestId, bid))
                })
            }
        }
        return responseList
    }

    /**
     * Must resume its continuation exactly once, since suspendCoroutine throws
     * IllegalStateException on a second resume.
     */
    private class VastDataListener(
        private val continuation: Continuation<BaseCreativeBidEntity>,
        private val requestId: String,
        private val bid: RTBBidResponse.Bid,
    ) : XmlParser.ParserListener<VMAPData> {
        override fun onError(msg: String?, throwable: Throwable) {
            // A null message is passed on as an empty string.
            continuation.resumeWithException(RepositoryException(msg.orEmpty(), throwable))
        }

        /**
         * A null result, no ad breaks or a break without VAST data all fail with "VastData is
         * null".
         */
        override fun onSuccess(vmap: VMAPData?) {
            // Only the first ad break's source is used.
            vmap?.adBreaks?.firstOrNull()?.adSource?.vastData?.let { vast ->
                continuation.resume(
                    BaseCreativeBidEntity.MediaCreativeBidEntity(
                        requestId = requestId,
                        placementId = bid.impressionId.orEmpty(),
                        refresh = 0,
                        skipTime = 0,
                        ext = bid.ext ?: emptyMap<String, Any>(),
                        vast = vast,
                    )
                )
            } ?: continuation.resumeWithException(RepositoryException("VastData is null", null))
        }

    }
}
