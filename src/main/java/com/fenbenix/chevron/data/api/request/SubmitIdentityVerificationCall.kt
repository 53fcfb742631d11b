/*
 * Runs the identity verification call with the stored auth token and turns Apollo failures and
 * GraphQL errors into FenbenixException. If the errors show an expired token, the code renews the
 * token under the shared updateTokenMutex and retries once with the new token. tryLock lets only
 * one caller do the renewal. Maintenance-mode errors set the MaintenanceModeManager flag, and
 * logout errors clear local user data before the exception is rethrown. checkResponse and
 * mapException turn responses into results in the same way for both the first attempt and the
 * retry.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.SubmitIdentityVerification
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend fun BaseFenbenixApi<*>.submitIdentityVerificationCall(
    call: ApolloCall<SubmitIdentityVerification.Data>,
): SubmitIdentityVerification.Data {
    val localUserHelper = this.localUserHelper
    val maintenanceModeManager = this.maintenanceModeManager

    // Waits until a token update in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // The token sent is kept so the code can later tell whether another call has replaced it. With
    // no token, the request goes out without an Authorization header.
    val tokensPair = localUserHelper.getTokens()
    tokensPair?.token?.let { call.request.httpHeaders = listOf(HttpHeader("Authorization", it)) }

    try {
        val response = call.execute()
        // Gives cancellation a chance to take effect before the result is returned.
        yield()
        return response.checkResponse(maintenanceModeManager)
    } catch (e: FenbenixException) {
        var isRecoverable = false

        // The flag is set from all errors, so a failure with no maintenance error clears it.
        maintenanceModeManager.setMaintenanceMode(e.errors.any { error -> error.isMaintenanceModeError() })
        // The first maintenance or logout error stops the scan and makes the failure final. An
        // expired-token error alone makes it recoverable. For example, errors [expired, logout]
        // clear the user data and rethrow.
        for (error in e.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    isRecoverable = false
                    break
                }
                error.isLogOutError() -> {
                    val exception = IllegalStateException("Logout error has been received while calling ${call.request.operation.name()}: $error ", e)
                    NonFatalLogger.reporter?.invoke(exception, emptyMap())

                    localUserHelper.clearUserData(loginResult = null, error)
                    isRecoverable = false
                    break
                }
                error.isAuthTokenExpiredError() -> isRecoverable = true
            }
        }

        analyticsHelper.recordNonFatal(e)
        if (!isRecoverable) throw e

        val currentTokens = localUserHelper.getTokens()
        // The token is updated only if no other call has replaced it in the meantime
        if (tokensPair?.token == currentTokens?.token) {
            // When tryLock fails, execution falls through after the wait and reads whatever token
            // the other caller stored.
            if (!BaseFenbenixApi.updateTokenMutex.tryLock()) {
                // Another call is updating the token; waits for it to finish
                BaseFenbenixApi.updateTokenMutex.withLock { }
            } else if (localUserHelper.getTokens()?.token != tokensPair?.token) {
                // Another call replaced the token just before the lock was taken
                BaseFenbenixApi.updateTokenMutex.unlock()
            } else {
                try {
                    // Null tokens mean there is no session to renew, so this is reported as a
                    // logged-out failure.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable means a cancelled caller does not interrupt a renewal
                        // that has already started.
                        withContext(NonCancellable) {
                            renewTokens(currentTokens)
                        }
                    } catch (updateException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                                updateException,
                            ), emptyMap())

                        // Falls back to API_FAIL when the failed renewal carried no errors.
                        val firstError = updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL

                        localUserHelper.clearUserData(null, firstError)
                        analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    // Releases the lock on both success and failure, so waiting calls can resume.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        }

        val newTokens = localUserHelper.getTokens()
        val newToken = newTokens?.token

        // A blank, missing or unchanged token means no usable renewal happened, so the original
        // error is rethrown.
        if (newToken.isNullOrBlank() || newToken == tokensPair?.token) {
            throw e
        } else {
            // The retry runs on a copy of the call that carries the new Authorization header.
            val newCall = call.copy()
            newCall.request.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            try {
                val newResponse = newCall.execute()
                yield()
                return newResponse.checkResponse(maintenanceModeManager)
            } catch (retryException: FenbenixException) {
                // Retry errors are handled like first-attempt errors, but they never start another
                // renewal.
                maintenanceModeManager.setMaintenanceMode(retryException.errors.any { error -> error.isMaintenanceModeError() })
                for (error in retryException.errors) {
                    if (error.isMaintenanceModeError()) break
                    if (error.isLogOutError()) {
                        val exception = IllegalStateException("Logout error has been received while calling ${call.request.operation.name()}: $error ", retryException)
                        NonFatalLogger.reporter?.invoke(exception, emptyMap())

                        localUserHelper.clearUserData(loginResult = null, error)
                        break
                    }
                }

                analyticsHelper.recordNonFatal(retryException)
                throw retryException
            }
        }
    }
}

/**
 * Checks the transport exception first, then GraphQL errors, then missing data. Only a response
 * with data clears maintenance mode.
 */
private fun <D : Operation.Data> ApolloResponse<D>.checkResponse(maintenanceModeManager: MaintenanceModeManager): D {
    exception?.let { throw mapException(it) }
    errors?.takeIf { it.isNotEmpty() }?.let { throw FenbenixErrorParser.getFenbenixException(it) }
    val data = data ?: throw FenbenixException.API_FAIL

    maintenanceModeManager.setMaintenanceMode(false)

    return data
}

/**
 * A network failure caused by SSLPeerUnverifiedException maps to SSL_PINNING_ERROR, and other
 * network failures map to NETWORK_FAIL. HTTP 403 maps to MAINTENANCE_MODE, and anything else, such
 * as status 500, maps to API_FAIL.
 */
private fun mapException(e: ApolloException): FenbenixException {
    return when {
        e is ApolloNetworkException -> {
            val cause = e.cause
            if (cause is SSLPeerUnverifiedException) {
                FenbenixException.SSL_PINNING_ERROR
            } else {
                FenbenixException.NETWORK_FAIL
            }
        }
        e is ApolloHttpException && e.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
        else -> FenbenixException.API_FAIL
    }
}
