package tech.belbedex.advertisingsdk.product.domain.repository

import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeEntity
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeLocation
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeQuery
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPApplicationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPLocationDTO

/**
 * Product (SKU) creatives for a set of placements.
 */
interface ProductCreativeRepository {
    suspend fun getProductCreatives(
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
    ): List<ProductCreativeEntity>
}
