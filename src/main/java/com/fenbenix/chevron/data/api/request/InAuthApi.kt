/*
 * Runs the InAuth register GraphQL call with a bearer token and turns Apollo failures and GraphQL
 * errors into FenbenixException. On an expired-token error it renews the tokens at most once per
 * stale token, under the shared BaseFenbenixApi.updateTokenMutex, and then retries. handleError
 * applies maintenance and logout side effects and reports whether an expired-token error was seen.
 * checkResponse unwraps data and clears maintenance mode on success. InAuthApi exposes the
 * signature-files and register queries through callApi and rejects blank payloads.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetInAuthReg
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
import com.apollographql.apollo.ApolloClient
import com.fenbenix.chevron.GetSigFiles
import com.fenbenix.chevron.utils.user.LocalUserHelper

/**
 * Sends the call with the stored token. If handleError reports an expired token, the tokens are
 * renewed unless another caller already did so, and the call is retried once. Otherwise the
 * original exception is rethrown.
 */
internal suspend fun BaseFenbenixApi.callInAuthRegister(call: ApolloCall<GetInAuthReg.Data>): GetInAuthReg.Data {
    // Waits until a token refresh in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // Captured before sending so that later comparisons can tell whether a refresh happened in the
    // meantime.
    val startTokens = localUserHelper.getTokens()
    // When there are no tokens or the token is null, no Authorization header is set.
    startTokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }

    return try {
        // yield checks for cancellation after the response arrives and before it is checked.
        call.execute()
            .also { yield() }
            .checkResponse(maintenanceModeManager)
    } catch (exception: FenbenixException) {
        // Every failure goes through handleError, so maintenance and logout handling happen even
        // when no retry follows.
        val isAuthTokenErrorExist = handleError(exception, call)
        if (!isAuthTokenErrorExist) throw exception
        val currentTokens = localUserHelper.getTokens()
        // If the token already differs from the one sent, another caller has refreshed it, so
        // renewal is skipped and the retry uses the new token.
        if (startTokens?.token == currentTokens?.token) {
            // Only the coroutine that gets the lock while the token is unchanged refreshes. The
            // others wait and then retry with whatever token it stored.
            BaseFenbenixApi.updateTokenMutex.lock()
            if (localUserHelper.getTokens()?.token != currentTokens?.token) {
                // Another call refreshed the tokens while this one waited for the lock
                BaseFenbenixApi.updateTokenMutex.unlock()
            } else {
                try {
                    // With no stored tokens there is nothing to renew, so the call fails as logged
                    // out.
                    if (currentTokens == null) {
                        FenbenixException.LOGGED_OUT.also {
                            analyticsHelper.recordNonFatal(it)
                            throw it
                        }
                    }
                    try {
                        // NonCancellable keeps cancellation of this caller from aborting the
                        // renewal midway.
                        withContext(NonCancellable) {
                            renewTokens(currentTokens)
                        }
                    } catch (failure: FenbenixException) {
                        val errorMessage =
                            "Update token has failed. " + "Logging out. Error code ${failure.firstErrorCode}."
                        NonFatalLogger.reporter?.invoke(IllegalStateException(errorMessage, failure), emptyMap())

                        // Falls back to API_FAIL when the failure carries no errors, so
                        // clearUserData always receives an error.
                        val error = failure.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        localUserHelper.clearUserData(error = error)
                        analyticsHelper.recordNonFatal(failure)
                        throw failure
                    }
                } finally {
                    // Unlocking in finally frees the mutex whether renewal succeeds or throws; a
                    // held lock would block every later call at its initial withLock.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        }

        // The call is retried only with a token that differs from the one it was sent with
        val token = localUserHelper.getTokens()?.token
            ?.takeUnless { it.isBlank() }
            ?.takeUnless { it == startTokens?.token }
            ?: throw exception

        // The retry runs on a copy with the new header. A second failure still goes through
        // handleError for its side effects, but its result is ignored, so there is never a third
        // attempt.
        return try {
            call.copy()
                .httpHeaders(listOf(HttpHeader("Authorization", token)))
                .execute()
                .also { yield() }
                .checkResponse(maintenanceModeManager)
        } catch (retryException: FenbenixException) {
            handleError(retryException, call)
            throw retryException
        }
    }
}

/**
 * Checks in order: transport exception first, then GraphQL errors, then missing data. Only a
 * response that passes all three returns data.
 */
private fun <T : Operation.Data> ApolloResponse<T>.checkResponse(maintenanceModeManager: MaintenanceModeManager): T {
    val exception = exception
    val errors = errors
    if (exception != null) {
        throw when (exception) {
            is ApolloNetworkException -> {
                // A network failure caused by an unverified SSL peer becomes SSL_PINNING_ERROR;
                // any other cause becomes NETWORK_FAIL.
                when (exception.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }
            is ApolloHttpException -> {
                // HTTP 403 is treated as maintenance mode; any other HTTP status maps to API_FAIL.
                if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }
            else -> FenbenixException.API_FAIL
        }
    } else if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    } else {
        // A response with neither exception nor errors but null data is still a failure.
        val result = data ?: throw FenbenixException.API_FAIL
        maintenanceModeManager.setMaintenanceMode(false)
        return result
    }
}

/**
 * Handles the errors of [exception] and reports it.
 * Returns true if the auth token has expired and the call may be retried with a refreshed token.
 */
private suspend fun BaseFenbenixApi.handleError(exception: FenbenixException, call: ApolloCall<*>): Boolean {
    // Maintenance mode is set from the whole error list before the scan, so the position of the
    // maintenance error does not matter.
    val isMaintenanceMode = exception.errors.any { it.isMaintenanceModeError() }
    var isAuthTokenError = false
    val iterator = run { maintenanceModeManager.setMaintenanceMode(isMaintenanceMode); exception.errors.iterator() }
    // Scans the errors in order, and the first maintenance or logout error ends the scan with
    // false. For example, [expired, logout] returns false and clears user data, while [expired,
    // unrelated] returns true.
    while (iterator.hasNext()) {
        val error = iterator.next()
        when {
            error.isMaintenanceModeError() -> {
                isAuthTokenError = false
                break
            }
            error.isLogOutError() -> {
                val message = StringBuilder("Logout error has been received while calling ").append(call.operation.name()).append(": ").append(error.code).append(' ').append(error.beMsg).toString()
                NonFatalLogger.reporter?.invoke(IllegalStateException(message, exception), emptyMap())
                localUserHelper.clearUserData(error = error)
                isAuthTokenError = false
                break
            }
            error.isAuthTokenExpiredError() -> {
                isAuthTokenError = true
            }
        }
    }
    // Records every handled exception, whether or not the call will be retried.
    analyticsHelper.recordNonFatal(exception)
    return isAuthTokenError
}

/**
 * API for inAuth(authentication register and sign) features.
 */
class InAuthApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    /**
     * Requests the signature files for the given payload.
     * @param sigPayload InAuth SDK payload to get signature files.
     * @return Body of the signature files response.
     * @throws FenbenixException
     */
    suspend fun getSigFiles(sigPayload: String): String = callApi(
        apolloClient.query(
            GetSigFiles(
                inAuthPayload = sigPayload
            )
        )
    )
        .getSigfiles
        ?.encryptedBody
        ?.takeIf { it.isNotBlank() } ?: throw FenbenixException.API_FAIL

    /**
     * Registers in InAuth.
     * @param regPayload Payload to call inAuthRegister request.
     * @return Payload of the inAuthRegister response.
     * @throws FenbenixException
     */
    suspend fun inAuthRegister(regPayload: String): String = callApi(
        apolloClient.query(
            GetInAuthReg(
                inAuthPayload = regPayload,
            )
        )
    )
        .inAuthRegister
        ?.inAuthPayload
        ?.takeIf { it.isNotBlank() } ?: throw FenbenixException.API_FAIL

}
