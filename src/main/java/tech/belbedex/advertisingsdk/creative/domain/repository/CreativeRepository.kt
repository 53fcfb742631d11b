/*
 * Contract for fetching bids for a batch of creative queries for one user, with an optional token
 * and location. Creative picks an implementation by transaction protocol, and a call may throw
 * RepositoryException.
 */
package tech.belbedex.advertisingsdk.creative.domain.repository

import tech.belbedex.advertisingsdk.common.exception.RepositoryException
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

interface CreativeRepository {
    @Throws(RepositoryException::class)
    suspend fun getBids(
        userId: String,
        userToken: String?,
        latitude: Double?,
        longitude: Double?,
        queries: ArrayList<CreativeQuery>,
    ): List<BaseCreativeBidEntity>
}
