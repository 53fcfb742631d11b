package tech.belbedex.advertisingsdk.remoteconfig.core

/**
 * A resource the SDK keeps on the device and refreshes from a remote source.
 */
interface RemoteResourceContext
