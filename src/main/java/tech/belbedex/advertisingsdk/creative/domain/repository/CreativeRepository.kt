package tech.belbedex.advertisingsdk.creative.domain.repository

import tech.belbedex.advertisingsdk.common.exception.RepositoryException

interface CreativeRepository {
    /**
     * Declared so Java callers must catch or rethrow RepositoryException from this suspend call.
     */
    @Throws(RepositoryException::class)
    suspend fun fetchCreatives(
        placementId: String,
        requestId: String,
        lat: Double?,
        lon: Double?,
        formats: ArrayList<*>,
    ): Any?
}
