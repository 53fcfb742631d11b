package tech.belbedex.advertisingsdk.remoteconfig.data.dto

/**
 * Maps a stored resource to its model.
 */
interface ResourceMapper
