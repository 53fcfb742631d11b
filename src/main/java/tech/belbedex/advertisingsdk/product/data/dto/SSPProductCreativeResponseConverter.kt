/*
 * Maps an SSPProductCreativeResponse to domain ProductCreativeEntity objects, one per bid, in
 * response order. convertToEntities fills a missing externalId or ext with an empty value and
 * passes tracking to a private helper. For each event kind, the helper takes the primary URL list
 * when it has entries and otherwise the matching *Tracking list.
 */
package tech.belbedex.advertisingsdk.product.data.dto

import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeEntity
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeTrackingEntity

class SSPProductCreativeResponseConverter {

    companion object {
        /**
         * Convert SSPProductCreativeResponse to ArrayList of ProductCreativeEntity
         */
        @JvmStatic
        fun convertToEntities(productCreativeResponse: SSPProductCreativeResponse): ArrayList<ProductCreativeEntity> {
            // A fresh list is built on each call, so an empty bids list yields an empty ArrayList.
            val entities: ArrayList<ProductCreativeEntity> = arrayListOf();
            for (productCreativeBidDTO in productCreativeResponse.bids) {
                val entity =
                    ProductCreativeEntity(
                        productCreativeBidDTO.requestId,
                        productCreativeBidDTO.placementId,
                        productCreativeBidDTO.sku,
                        productCreativeBidDTO.disclaimer,
                        productCreativeBidDTO.externalId ?: "",
                        convertToProductCreativeTrackingEntity(productCreativeBidDTO = productCreativeBidDTO),
                        productCreativeBidDTO.advertiser,
                        productCreativeBidDTO.ext ?: mapOf<String, Any>()
                    )
                entities.add(entity)
            }
            return entities
        }

        /**
         * Convert the bid's SSPProductCreativeTrackingDTO to ProductCreativeTrackingEntity,
         * falling back to the "*Tracking" lists when the primary ones are missing or empty
         */
        private fun convertToProductCreativeTrackingEntity(productCreativeBidDTO: SSPProductCreativeBidDTO): ProductCreativeTrackingEntity? {
            // Example: click = [] with clickTracking = ["u"] gives click ["u"]. If click and
            // clickTracking are both null, the result is an empty list. A null tracking object
            // skips this block and returns null.
            productCreativeBidDTO.tracking?.let { podCreativeTrackingDTO ->
                val entity =
                    ProductCreativeTrackingEntity(
                        click = if (podCreativeTrackingDTO.click.isNullOrEmpty()) podCreativeTrackingDTO.clickTracking
                            ?: emptyList<String>() else podCreativeTrackingDTO.click!!,
                        impression = if (podCreativeTrackingDTO.impression.isNullOrEmpty()) podCreativeTrackingDTO.impressionTracking
                            ?: emptyList<String>() else podCreativeTrackingDTO.impression!!,
                        view = if (podCreativeTrackingDTO.view.isNullOrEmpty()) podCreativeTrackingDTO.viewTracking
                            ?: emptyList<String>() else podCreativeTrackingDTO.view!!
                    )
                return entity
            }
            return null
        }
    }

}
