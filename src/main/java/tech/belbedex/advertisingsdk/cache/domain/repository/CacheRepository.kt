/*
 * Stores, lists and removes cached requests; saving and deleting suspend, while getAll returns
 * synchronously.
 */
package tech.belbedex.advertisingsdk.cache.domain.repository

import tech.belbedex.advertisingsdk.cache.domain.model.CachedRequest

interface CacheRepository {
    suspend fun save(request: CachedRequest)
    fun getAll(): List<CachedRequest>
    suspend fun delete(request: CachedRequest)
}
