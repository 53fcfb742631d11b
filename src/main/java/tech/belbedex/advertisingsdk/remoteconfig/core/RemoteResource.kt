package tech.belbedex.advertisingsdk.remoteconfig.core

import tech.belbedex.advertisingsdk.remoteconfig.data.repository.HttpGETResourceRemoteRepository
import tech.belbedex.advertisingsdk.remoteconfig.domain.repository.ResourceLocalRepository

class RemoteResource<T : Any> : RemoteResourceContext {

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var resourceLocalRepository: ResourceLocalRepository

    var remoteRepository: HttpGETResourceRemoteRepository? = null

    /**
     * Empty companion so extension functions can be declared on RemoteResource.Companion.
     */
    companion object;
}
