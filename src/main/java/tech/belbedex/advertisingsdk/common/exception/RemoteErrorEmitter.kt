package tech.belbedex.advertisingsdk.common.exception

/**
 * Receives the kind of failure of a remote call.
 */
interface RemoteErrorEmitter {
    suspend fun emitError(type: ErrorType)
}
