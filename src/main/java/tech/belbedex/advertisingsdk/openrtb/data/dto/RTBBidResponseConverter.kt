package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.exception.RepositoryException
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.media.vast.component.model.vmap.VMAPData
import tech.belbedex.advertisingsdk.media.vast.parser.XmlParser

object RTBBidResponseConverter {

    private val xmlParser = XmlParser()

    suspend fun toEntity(response: RTBBidResponse): List<BaseCreativeBidEntity> {
        val responseList = arrayListOf<BaseCreativeBidEntity>()
        return responseList
    }

    private class VastDataListener : XmlParser.ParserListener<VMAPData> {
        override fun onError(msg: String?, throwable: Throwable) {
            // A null message becomes an empty one, and the throwable is kept as the cause.
            throw RepositoryException(msg.orEmpty(), throwable)
        }

        override fun onSuccess(vmap: VMAPData?) {
            // Every path throws. An empty adBreaks list makes first() throw
            // NoSuchElementException. A null anywhere else in the chain gives RepositoryException.
            vmap?.adBreaks?.first()?.adSource?.vastData?.let { vast ->
                throw java.lang.NullPointerException()
            } ?: throw RepositoryException("VastData is null", null)
        }

    }
}
