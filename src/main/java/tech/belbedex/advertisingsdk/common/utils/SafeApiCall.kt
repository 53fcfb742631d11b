/*
 * Runs a suspending request on the IO dispatcher and returns its result. If it throws, the
 * exception is mapped to an ErrorType and sent to the emitter, and the caller gets null.
 */
package tech.belbedex.advertisingsdk.common.utils

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.belbedex.advertisingsdk.common.exception.ErrorType
import tech.belbedex.advertisingsdk.common.exception.RemoteErrorEmitter

internal suspend fun <T> safeApiCall(emitter: RemoteErrorEmitter, responseFunction: suspend () -> T): T? {
    try {
        val response = withContext(Dispatchers.IO) {
            responseFunction.invoke()
        }
        return response
    } catch (exception: Exception){
        // SocketTimeoutException and UnknownHostException are IOException subclasses, so they must
        // stay above the IOException branch, because the first matching branch wins.
        when(exception){
            is SocketTimeoutException -> emitter.emitError(ErrorType.Timeout)
            is UnknownHostException -> emitter.emitError(ErrorType.Timeout)
            is IOException -> emitter.emitError(ErrorType.Network)
            else -> emitter.emitError(ErrorType.Unknown(exception))
        }
    }
    return null
}
