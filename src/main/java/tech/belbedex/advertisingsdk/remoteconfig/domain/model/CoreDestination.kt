/*
 * Domain destination pair: bannerUrl has a fixed default, and productUrl defaults to empty.
 */
package tech.belbedex.advertisingsdk.remoteconfig.domain.model

data class CoreDestination(
    val bannerUrl: String = "https://s.adserver.example/m_v1", val productUrl: String = ""
)
