package tech.belbedex.advertisingsdk.remoteconfig.core

import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.remoteconfig.data.dto.JsonResourceMapper
import tech.belbedex.advertisingsdk.remoteconfig.data.dto.RemoteConfigDTO
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.CoreDestination
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.InitConfig

/**
 * Fetches the remote config and stores it; the stored copy is activated and read, so a failed
 * fetch falls back to the config of an earlier run.
 */
internal suspend fun RemoteResource<InitConfig>.fetch(
    onSuccess: (InitConfig) -> Unit,
    onError: (Throwable) -> Unit,
) {
    val localRepository = resourceLocalRepository ?: return onError(IllegalStateException("No local repository"))
    try {
        remoteRepository?.fetch()?.let { localRepository.saveFetchedResource(it) }
    } catch (e: Exception) {
        SKLogger.logErrorWithCause("Failed to fetch remote config", e)
    }
    localRepository.activateFetchedResource()
    val dto = try {
        localRepository.openActiveResource()?.use { stream ->
            JsonResourceMapper.gson.fromJson(stream.reader(), RemoteConfigDTO::class.java)
        }
    } catch (e: Exception) {
        return onError(e)
    }
    val core = dto?.core ?: return onError(IllegalStateException("No remote config"))
    onSuccess(InitConfig(CoreDestination(core.bannerUrl ?: CoreDestination().bannerUrl, core.productUrl)))
}
