/*
 * Domain startup configuration that wraps one required core destination.
 */
package tech.belbedex.advertisingsdk.remoteconfig.domain.model

data class InitConfig(
    val core: CoreDestination
)
