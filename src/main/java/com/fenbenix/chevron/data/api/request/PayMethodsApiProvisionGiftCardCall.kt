/*
 * Runs one gift card provisioning GraphQL call with the stored auth token and turns Apollo
 * failures into FenbenixException values. If the first attempt fails with an expired auth token,
 * the tokens are renewed once under a shared mutex, so concurrent calls refresh only once. The
 * call is then retried with a copy that carries the new token. processResponse maps a response to
 * data or an exception, and handleFailure updates maintenance mode, clears user data on logout
 * errors and reports whether a refresh is needed. Each FenbenixException caught from an attempt is
 * recorded as a non-fatal.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.ProvisionGiftCard
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

class PayMethodsApiProvisionGiftCardCall(
    private val api: BaseFenbenixApi,
    private val call: ApolloCall<ProvisionGiftCard.Data>,
) {
    suspend fun execute(): ProvisionGiftCard.Data {
        // Waits until a token update running elsewhere has finished
        BaseFenbenixApi.updateTokenMutex.withLock { }

        val tokensPair: TokensPair? = api.localUserHelper.getTokens()
        // With no stored token, the call is sent without an Authorization header.
        tokensPair?.token?.let { token ->
            call.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }

        // The try only yields a value on the token-expired path: success returns from execute and
        // every other caught failure is rethrown.
        val lastException = try {
            val response = call.execute()
            // yield throws if the coroutine was cancelled while the request ran, before the
            // response is processed.
            yield()

            return processResponse(response)
        } catch (e: FenbenixException) {
            // Only FenbenixException is caught here; any other exception propagates without analytics
            // or a retry.
            val tokenExpired = handleFailure(e, checkTokenExpiry = true)
            api.analyticsHelper.recordNonFatal(e)
            if (!tokenExpired) {
                throw e
            }
            e
        }

        // Retry logic: update the token unless it has already been changed meanwhile
        val storedTokens = api.localUserHelper.getTokens()
        // A differing token means another call already refreshed, so this one skips renewal and
        // goes straight to the retry.
        if (tokensPair?.token == storedTokens?.token) {
            val mutex = BaseFenbenixApi.updateTokenMutex
            // Only the caller that gets the lock while the token is unchanged refreshes; the others
            // wait on the lock and then reuse its result.
            mutex.lock()
            // Checked again after taking the lock, because another caller may have finished a
            // refresh while this one waited.
            if (api.localUserHelper.getTokens()?.token != storedTokens?.token) {
                // Another call updated the token while this one waited for the lock
                mutex.unlock()
            } else {
                try {
                    // No stored tokens means the user is logged out, so there is nothing to renew.
                    if (storedTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        api.analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable stops a cancelled caller from interrupting a renewal that
                        // the other waiting calls depend on.
                        withContext(NonCancellable) {
                            api.renewTokens(storedTokens)
                        }
                    } catch (updateError: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code " + updateError.firstErrorCode + ".",
                                updateError
                            ), emptyMap())
                        // Falls back to API_FAIL when the renewal exception carries no errors.
                        api.localUserHelper.clearUserData(updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        api.analyticsHelper.recordNonFatal(updateError)
                        throw updateError
                    }
                } finally {
                    // Releases the lock on every path, including LOGGED_OUT and a failed renewal,
                    // so waiting calls are not blocked forever.
                    mutex.unlock()
                }
            }
        }

        val newToken = api.localUserHelper.getTokens()?.token
        // A retry only makes sense with a non-blank token that differs from the one that expired;
        // otherwise the original expiry exception is rethrown.
        if (newToken == null || newToken.isBlank() || newToken == tokensPair?.token) {
            throw lastException
        }

        try {
            val retryCall = call.copy()
            retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            val response = retryCall.execute()
            yield()

            return processResponse(response)
        } catch (e: FenbenixException) {
            // A second expiry is not checked, so there is at most one refresh and one retry per
            // execute.
            handleFailure(e, checkTokenExpiry = false)
            // If the retry has failed too, log its exception and throw it
            api.analyticsHelper.recordNonFatal(e)
            throw e
        }
    }

    /**
     * Checks in order: the transport exception, then the GraphQL errors, then the data.
     */
    private suspend fun processResponse(responseArg: ApolloResponse<ProvisionGiftCard.Data>): ProvisionGiftCard.Data {
        val responseException = responseArg.exception
        if (responseException != null) {
            throw when {
                responseException is ApolloNetworkException ->
                    if (responseException.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                    else FenbenixException.NETWORK_FAIL

                // An HTTP 403 is treated as maintenance mode rather than an auth failure.
                responseException is ApolloHttpException && responseException.statusCode == HttpURLConnection.HTTP_FORBIDDEN ->
                    FenbenixException.MAINTENANCE_MODE

                else -> FenbenixException.API_FAIL
            }
        }

        responseArg.errors?.let { errors ->
            if (errors.isNotEmpty()) {
                throw FenbenixErrorParser.getFenbenixException(errors)
            }
        }

        responseArg.data?.let { data ->
            api.maintenanceModeManager.setMaintenanceMode(false)
            return data
        }

        // Reached when the response has no exception, no errors and no data.
        throw FenbenixException.API_FAIL
    }

    /**
     * Handles the errors of a failed call and returns whether the auth token has to be updated.
     */
    private suspend fun handleFailure(e: FenbenixException, checkTokenExpiry: Boolean): Boolean {
        var tokenExpired = false
        // The maintenance flag is set from the whole error list before the loop, so it is updated
        // even when the loop returns early.
        val errors = run { api.maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() }); e.errors.iterator() }
        for (error in errors) {
            when {
                // A maintenance or logout error anywhere in the list returns false, overriding an
                // expiry error seen earlier in the list.
                error.isMaintenanceModeError() -> {
                    return false
                }

                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            StringBuilder("Logout error has been received while calling ").append(call.operation.name()).append(": ").append(error.code).append(' ').append(error.beMsg).toString(),
                            e
                        ), emptyMap())

                    api.localUserHelper.clearUserData(error)
                    return false
                }

                checkTokenExpiry && error.isAuthTokenExpiredError() -> {
                    tokenExpired = true
                }
            }
        }
        // True only when expiry checking is on and an expired-token error was found with no
        // maintenance or logout error.
        return tokenExpired
    }
}
