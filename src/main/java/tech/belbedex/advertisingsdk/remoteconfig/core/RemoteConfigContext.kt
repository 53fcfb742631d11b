package tech.belbedex.advertisingsdk.remoteconfig.core

/**
 * The SDK's remote configuration.
 */
interface RemoteConfigContext
