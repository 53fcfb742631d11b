/*
 * Generic resource implementing RemoteResourceContext that holds a local repository and an HTTP
 * GET remote repository, both null until assigned from outside the class.
 */
package tech.belbedex.advertisingsdk.remoteconfig.core

import tech.belbedex.advertisingsdk.remoteconfig.data.repository.HttpGETResourceRemoteRepository
import tech.belbedex.advertisingsdk.remoteconfig.domain.repository.ResourceLocalRepository

class RemoteResource<T : Any> : RemoteResourceContext {

    /**
     * Must be assigned before the resource is fetched.
     */
    var resourceLocalRepository: ResourceLocalRepository? = null

    var remoteRepository: HttpGETResourceRemoteRepository? = null

    companion object;
}
