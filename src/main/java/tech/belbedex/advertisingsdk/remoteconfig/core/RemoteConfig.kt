/*
 * Implements RemoteConfigContext; its companion holds default version 0 and two private,
 * insertion-ordered maps for templates and request context, shared by all instances.
 */
package tech.belbedex.advertisingsdk.remoteconfig.core

class RemoteConfig : RemoteConfigContext {
    companion object {
        const val defaultVersion: Int = 0

        private val templates = LinkedHashMap<String, Any>()
        private val requestContext = LinkedHashMap<String, Any>()
    }
}
