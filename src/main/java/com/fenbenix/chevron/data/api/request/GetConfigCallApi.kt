/*
 * Runs a GetConfig GraphQL call with the stored auth token and turns transport errors, GraphQL
 * errors or missing data into FenbenixException. invoke waits for any token refresh in progress,
 * attaches the token, executes and passes the response to handleResponse. Failures go to
 * handleFailure, which updates maintenance mode, clears user data on logout errors and, for an
 * expired token, renews the tokens at most once per stale token and retries once on a copied call.
 * Calls share BaseFenbenixApi.updateTokenMutex and the tokens held by localUserHelper, so
 * concurrent calls refresh only once.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetConfig
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

private class GetConfigCallApi(
    private val api: BaseFenbenixApi,
    private val call: ApolloCall<GetConfig.Data>,
) {
    /**
     * Checks in a fixed order: transport exception first, then a non-empty GraphQL error list,
     * then null data. Maintenance mode is cleared only when all three checks pass.
     */
    private fun handleResponse(response: ApolloResponse<GetConfig.Data>): GetConfig.Data {

        response.exception?.let { throwable ->
            throw when (throwable) {
                is ApolloNetworkException -> {
                    // An unverified TLS peer under a network failure is reported as a pinning
                    // error, not as a plain network failure.
                    if (throwable.cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else {
                        FenbenixException.NETWORK_FAIL
                    }
                }

                is ApolloHttpException -> {
                    val status = throwable.statusCode
                    // HTTP 403 is read as maintenance mode; every other status becomes API_FAIL.
                    if (status == 403) {
                        FenbenixException.MAINTENANCE_MODE
                    } else {
                        FenbenixException.API_FAIL
                    }
                }

                else -> FenbenixException.API_FAIL
            }
        }
        // An empty error list is treated like no errors, so the data check still runs.
        response.errors?.takeIf { errors -> errors.isNotEmpty() }?.let { errors ->
            throw FenbenixErrorParser.getFenbenixException(errors)
        }

        val data = response.data
        if (data == null) {
            throw FenbenixException.API_FAIL
        }

        api.maintenanceModeManager.setMaintenanceMode(false)
        return data
    }

    /**
     * Locking and releasing the mutex with an empty body only waits; it does not block other calls
     * after this point.
     */
    suspend operator fun invoke(): GetConfig.Data = coroutineScope {
        // Waits until a token update in progress has finished
        BaseFenbenixApi.updateTokenMutex.withLock {
        }

        // Kept so handleFailure can tell whether another call replaced the token while this one
        // ran.
        val tokenPairBeforeCall = api.localUserHelper.getTokens()
        tokenPairBeforeCall?.token?.let { currentToken ->
            val tokenHeaders = listOf(HttpHeader("Authorization", currentToken))
            // With no stored token the call is sent without an Authorization header.
            call.httpHeaders(tokenHeaders)
        }
        try {
            val response = call.execute()
            // Gives a cancelled coroutine the chance to stop before the response is processed.
            yield()
            handleResponse(response)
        } catch (fenbenixException: FenbenixException) {
            // Only FenbenixException is handled here; any other exception reaches the caller
            // unchanged.
            handleFailure(fenbenixException, tokenPairBeforeCall)
        }
    }

    private suspend fun CoroutineScope.handleFailure(
        fenbenixException: FenbenixException,
        tokenPairBeforeCall: TokensPair?,
    ): GetConfig.Data {
        var wasFreshTokenError = false
        // Set true if any error is a maintenance error, otherwise false, before any other
        // handling.
        api.maintenanceModeManager.setMaintenanceMode(
            fenbenixException.errors.any { it.isMaintenanceModeError() }
        )
        // The first maintenance or logout error stops the scan and forces a rethrow. For example,
        // errors [expired, logout] clear user data and rethrow, with no refresh.
        for (error in fenbenixException.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    wasFreshTokenError = false
                    break
                }
                error.isLogOutError() -> {
                    IllegalStateException(
                        "Logout error has been received while calling " +
                                "${call.operation.name()}: $error ",
                        fenbenixException,
                    ).let { NonFatalLogger.reporter?.invoke(it, emptyMap()) }
                    api.localUserHelper.clearUserData(error = error)
                    wasFreshTokenError = false
                    break
                }

                error.isAuthTokenExpiredError() -> {
                    wasFreshTokenError = true
                }
            }
        }

        // Recorded on every failure, including those that go on to a refresh and retry.
        api.analyticsHelper.recordNonFatal(fenbenixException)
        if (!wasFreshTokenError) {
            throw fenbenixException
        }

        // Update the token only if no other call has replaced it in the meantime
        val currentTokens = api.localUserHelper.getTokens()
        // If the token already differs, another call refreshed it; this call skips renewal and
        // goes straight to the retry.
        if (tokenPairBeforeCall?.token == currentTokens?.token) {
            // Only the call that gets the lock while the token is unchanged refreshes. The others
            // wait for the lock, release it in the else branch, then read whatever token it stored.
            BaseFenbenixApi.updateTokenMutex.lock()
            // Checked again after taking the lock, since a call that held the lock may have stored
            // new tokens meanwhile.
            if (api.localUserHelper.getTokens()?.token == currentTokens?.token) {
                try {
                    // With no stored tokens there is nothing to renew, so LOGGED_OUT is thrown;
                    // the finally block still releases the lock.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        api.analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // Renewal runs to completion even if this coroutine is cancelled.
                        withContext(NonCancellable) {
                            api.renewTokens(currentTokens)
                        }
                    } catch (updateException: FenbenixException) {
                        IllegalStateException(
                            "Update token has failed. Logging out. Error code " +
                                    "${updateException.firstErrorCode}.",
                            updateException,
                        ).let { NonFatalLogger.reporter?.invoke(it, emptyMap()) }
                        // A failed renewal logs the user out, using the first error or API_FAIL
                        // when the list is empty.
                        api.localUserHelper.clearUserData(
                            error = updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        )
                        api.analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    // Runs on success and on both throw paths, so the mutex is never left held.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            } else {
                // Another call updated the token while this one waited for the lock
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }

        val newToken = api.localUserHelper.getTokens()?.token
        // Retries only with a non-blank token that differs from the one used in the first attempt;
        // otherwise the original exception is thrown.
        if (newToken == null || newToken.isBlank() || newToken == tokenPairBeforeCall?.token) {
            throw fenbenixException
        }

        try {
            // A copy is used so the first call object keeps its own headers; the new token is set
            // as the retry's only header.
            val retryCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            val response = retryCall.execute()
            yield()
            return handleResponse(response)
        } catch (retryException: FenbenixException) {
            // A failed retry gets the same maintenance and logout handling, but never a second
            // refresh.
            api.maintenanceModeManager.setMaintenanceMode(
                retryException.errors.any { it.isMaintenanceModeError() }
            )
            for (error in retryException.errors) {
                if (error.isMaintenanceModeError()) {
                    break
                }
                if (error.isLogOutError()) {
                    IllegalStateException(
                        "Logout error has been received while calling " +
                                "${call.operation.name()}: $error ",
                        retryException,
                    ).let { NonFatalLogger.reporter?.invoke(it, emptyMap()) }
                    api.localUserHelper.clearUserData(error = error)
                    break
                }
            }
            api.analyticsHelper.recordNonFatal(retryException)
            throw retryException
        }
    }
}
