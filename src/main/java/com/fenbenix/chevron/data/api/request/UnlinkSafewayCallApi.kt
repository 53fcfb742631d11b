/*
 * Runs the UnlinkSafeway GraphQL call with the stored auth token. It turns network, HTTP and
 * GraphQL errors into FenbenixException, and on an expired-token error renews the tokens and
 * retries once. run waits on the shared BaseFenbenixApi.updateTokenMutex, attaches the
 * Authorization header and sends the response to handleResponse. Any FenbenixException goes to
 * handleFailure together with the tokens read before the call. handleFailure sets maintenance
 * mode, clears user data on logout errors, lets only one caller renew a given token through the
 * mutex, then retries with a copy of the call.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UnlinkSafeway
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

class UnlinkSafewayCallApi(
    private val api: BaseFenbenixApi,
    private val call: ApolloCall<UnlinkSafeway.Data>
) {
    suspend fun run(): UnlinkSafeway.Data {
        // Waits for a token update in progress before the tokens are read
        BaseFenbenixApi.updateTokenMutex.withLock {
            val sh = currentBrand
        }

        val tokens = api.localUserHelper.getTokens()
        // When there are no tokens, or the token is null, no header is set and the call goes out
        // without authorization.
        tokens?.token?.let {
            call.httpHeaders(listOf(HttpHeader("Authorization", it)))
        }

        try {
            val response = call.execute()

            // Checks for cancellation after the network round trip, so a cancelled coroutine stops
            // before the response is handled.
            yield()

            return handleResponse(response)

        } catch (exception: FenbenixException) {
            return handleFailure(exception, tokens)
        }
    }

    private suspend fun handleResponse(response: ApolloResponse<UnlinkSafeway.Data>): UnlinkSafeway.Data {
        // A transport exception is mapped first. An unverified SSL peer becomes SSL_PINNING_ERROR,
        // other network failures become NETWORK_FAIL, HTTP 403 becomes MAINTENANCE_MODE and
        // anything else becomes API_FAIL.
        response.exception?.let { exception ->
            throw when {
                exception is ApolloNetworkException -> {
                    when {
                        exception.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                        else -> FenbenixException.NETWORK_FAIL
                    }
                }
                exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
        }

        // GraphQL errors win over data, so a response carrying both partial data and errors still
        // throws.
        val errors = response.errors
        if (!errors.isNullOrEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }

        // A response with neither errors nor data is treated as API_FAIL.
        val data = response.data ?: throw FenbenixException.API_FAIL

        // Only a successful response reaches this point, so any earlier maintenance flag is
        // cleared here.
        api.maintenanceModeManager.setMaintenanceMode(false)

        return data
    }

    private suspend fun handleFailure(exception: FenbenixException, previousTokens: TokensPair?): UnlinkSafeway.Data {

        // The flag becomes true if any error is a maintenance error and false otherwise.
        api.maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })

        // The first maintenance or logout error stops the scan and cancels any refresh. For
        // example, [expired, logout] does not refresh, while [expired, other] does.
        var shouldRefreshToken = false
        for (error in exception.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    shouldRefreshToken = false
                    break
                }
                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException("Logout error has been received while calling ${call.operation}: $error", exception), emptyMap())
                    api.localUserHelper.clearUserData(error = error)
                    shouldRefreshToken = false

                    break
                }
                error.isAuthTokenExpiredError() -> shouldRefreshToken = true
            }
        }

        // The original failure is recorded whether or not a refresh follows.
        api.analyticsHelper.recordNonFatal(exception)

        if (!shouldRefreshToken) {
            throw exception
        }

        // The token is updated only if no other call has replaced it meanwhile
        val currentTokens = api.localUserHelper.getTokens()
        // If the stored token already differs from the one this call used, renewal is skipped and
        // the retry uses the newer token.
        if (previousTokens?.token == currentTokens?.token) {
            if (!BaseFenbenixApi.updateTokenMutex.tryLock()) {
                // Another call is updating the token; waits for it to finish
                BaseFenbenixApi.updateTokenMutex.withLock { }
            } else if (api.localUserHelper.getTokens()?.token != currentTokens?.token) {
                // Another call refreshed the token before this one took the lock
                BaseFenbenixApi.updateTokenMutex.unlock()
            } else {
                try {
                    // With no stored tokens there is nothing to renew, so LOGGED_OUT is thrown and
                    // the finally block still releases the lock.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        api.analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable lets renewal finish even if the caller is cancelled, so
                        // the stored tokens are not left half-updated.
                        withContext(NonCancellable) {
                            api.renewTokens(currentTokens)
                        }
                    } catch (updateException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException("Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.", updateException), emptyMap())
                        // FenbenixError.API_FAIL is used when the renewal exception carries no
                        // errors.
                        api.localUserHelper.clearUserData(error = updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        api.analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    // Runs on every path once tryLock has succeeded, so the shared mutex is never
                    // left held.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        }

        val newToken = api.localUserHelper.getTokens()?.token
        // A retry happens only with a non-blank token that differs from the one the failed call
        // sent. Otherwise the original exception is rethrown.
        if (newToken.isNullOrBlank() || newToken == previousTokens?.token) {
            throw exception
        }

        // Retries the call once with the new token
        try {
            // The retry runs on a copy, so the original call is not executed a second time.
            val retryCall = call.copy()
            retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            val response = retryCall.execute()

            yield()

            return handleResponse(response)
        } catch (retryException: FenbenixException) {
            // A retry failure gets the same maintenance and logout handling but no second refresh.
            // The retry exception is thrown in place of the original.
            api.maintenanceModeManager.setMaintenanceMode(retryException.errors.any { it.isMaintenanceModeError() })

            for (error in retryException.errors) {
                when {
                    error.isMaintenanceModeError() -> break
                    error.isLogOutError() -> {
                        NonFatalLogger.reporter?.invoke(IllegalStateException("Logout error has been received while calling ${call.operation}: $error", retryException), emptyMap())
                        api.localUserHelper.clearUserData(error = error)

                        break
                    }
                }
            }

            api.analyticsHelper.recordNonFatal(retryException)

            throw retryException
        }
    }
}
