package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

internal class PayMethodsApi {

    /**
     * Call a query, mutation etc. with certainly Apollo Call instance and log corresponding analytics events
     * if it ends up with an error
     * @param call Apollo Call instance. May be a Query, Mutation, etc.
     * @return same type of response as call
     */
    @Throws(FenbenixException::class)
    suspend inline fun <reified D : Operation.Data> BaseFenbenixApi.callLinkGiftCard(
        call: ApolloCall<D>
    ): D {
        // Wait until a running token refresh has finished
        BaseFenbenixApi.updateTokenMutex.withLock {
        }

        // Read after waiting on the mutex; later compared with the stored tokens to tell whether
        // another call has refreshed them in the meantime.
        val tokens = localUserHelper.getTokens()

        tokens?.token?.let {
            call.httpHeaders = listOf(HttpHeader("Authorization", it))
        }

        try {
            val response = call.execute()

            // Lets cancellation that came during the request take effect before the response is
            // used.
            yield()

            response.exception?.let {
                throw when {
                    it is ApolloNetworkException -> {
                        // network problem occurred
                        // check whether we have SSL cert problem
                        if (it.cause is SSLPeerUnverifiedException) {
                            FenbenixException.SSL_PINNING_ERROR
                        } else {
                            FenbenixException.NETWORK_FAIL
                        }
                    }
                    it is ApolloHttpException && it.statusCode == 403 -> {
                        // HTTP 403 is treated as maintenance mode.
                        FenbenixException.MAINTENANCE_MODE
                    }
                    else -> {
                        FenbenixException.API_FAIL
                    }
                }
            }

            // GraphQL errors win over any partial data in the same response.
            response.errors?.takeIf { it.isNotEmpty() }?.let {
                throw FenbenixErrorParser.getFenbenixException(it)
            }

            response.data?.let {
                maintenanceModeManager.setMaintenanceMode(false)
                return it
            } ?: throw FenbenixException.API_FAIL

        } catch (e: FenbenixException) {

            // Every failure updates the flag: it is cleared unless one of the errors is a
            // maintenance error.
            val isMaintenanceMode = e.errors.any { it.isMaintenanceModeError() }
            maintenanceModeManager.setMaintenanceMode(isMaintenanceMode)

            // A maintenance or logout error stops the scan and cancels the refresh, even when an
            // expired-token error came earlier. For example, [expired, maintenance] gives no
            // refresh.
            var isTokenExpired = false
            for (error in e.errors.toMutableList()) {
                when {
                    error.isMaintenanceModeError() -> {
                        isTokenExpired = false
                        break
                    }

                    error.isLogOutError() -> {
                        val ex = IllegalStateException(
                            "Logout error has been received while calling ${call.operation::class.simpleName}: $error"
                        , e)

                        NonFatalLogger.report(ex, mapOf())

                        // Log the user out.
                        localUserHelper.hasPin(error)
                        isTokenExpired = false
                        break
                    }

                    error.isAuthTokenExpiredError() -> {
                        isTokenExpired = true
                    }

                    else -> {
                    }
                }
            }
            // Logged before any refresh, so an expired-token failure is recorded even when the
            // retry succeeds.
            analyticsHelper.logException(e)
            if (!isTokenExpired) {
                throw e
            }

            // Refresh the token unless another call has already changed it
            val currentTokens = localUserHelper.getTokens()
            // If the stored token already differs from the one this call sent, refreshing is
            // skipped and the call is simply retried with the newer token.
            if (tokens?.token == currentTokens?.token) {
                // Only the caller that takes the lock refreshes. The others lock and release at
                // once, just to wait until that refresh ends.
                if (!BaseFenbenixApi.updateTokenMutex.tryLock()) {
                    // Another call is refreshing the token; wait for it to finish
                    BaseFenbenixApi.updateTokenMutex.withLock {
                    }
                } else {
                    try {
                        // No stored tokens means there is nothing to refresh with. This runs
                        // inside the try so the lock is still released.
                        if (currentTokens == null) {
                            val loggedOut = FenbenixException.LOGGED_OUT
                            analyticsHelper.logException(loggedOut)
                            throw loggedOut
                        }
                        try {
                            // Runs even if this coroutine is cancelled, so the callers waiting on
                            // the mutex still get a completed refresh.
                            withContext(NonCancellable) {
                                refreshToken(currentTokens)
                            }
                        } catch (updateError: FenbenixException) {
                            val ex = IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                                updateError
                            )

                            NonFatalLogger.report(ex, mapOf())

                            // Falls back to API_FAIL when the refresh failure carries no errors.
                            localUserHelper.hasPin(updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                            analyticsHelper.logException(updateError)
                            throw updateError
                        }
                    } finally {
                        // Released in every case, including LOGGED_OUT and a failed refresh, so
                        // waiting calls are never blocked.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                }
            }

            val newToken = localUserHelper.getTokens()?.token
            // Retries only when a different, non-blank token is stored. If another caller's
            // refresh failed and left the token unchanged, the original error is rethrown.
            if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
                throw e
            }

            // Repeat the call with the new token
            try {
                // Sends a copy with only the new Authorization header, leaving the first call
                // unchanged.
                val retryCall = call.copy()
                retryCall.httpHeaders = listOf(HttpHeader("Authorization", newToken))

                val response = retryCall.execute()

                yield()

                response.exception?.let {
                    throw when {
                        it is ApolloNetworkException -> {
                            if (it.cause is SSLPeerUnverifiedException) {
                                FenbenixException.SSL_PINNING_ERROR
                            } else {
                                FenbenixException.NETWORK_FAIL
                            }
                        }
                        it is ApolloHttpException && it.statusCode == 403 -> {
                            FenbenixException.MAINTENANCE_MODE
                        }
                        else -> {
                            FenbenixException.API_FAIL
                        }
                    }
                }

                response.errors?.takeIf { it.isNotEmpty() }?.let {
                    throw FenbenixErrorParser.getFenbenixException(it)
                }

                response.data?.let {
                    maintenanceModeManager.setMaintenanceMode(false)
                    return it
                } ?: throw FenbenixException.API_FAIL

            } catch (retryError: FenbenixException) {

                val isRetryMaintenanceMode = retryError.errors.any { it.isMaintenanceModeError() }
                maintenanceModeManager.setMaintenanceMode(isRetryMaintenanceMode)

                // Expired-token errors are not looked at here, so a call is retried at most once.
                for (error in retryError.errors.toMutableList()) {
                    when {
                        error.isMaintenanceModeError() -> {
                            break
                        }

                        error.isLogOutError() -> {
                            val ex = IllegalStateException(
                                "Logout error has been received while calling ${call.operation::class.simpleName}: $error"
                            , retryError)

                            NonFatalLogger.report(ex, mapOf())

                            // Log the user out.
                            localUserHelper.hasPin(error)
                            break
                        }

                        else -> {
                        }
                    }
                }
                analyticsHelper.logException(retryError)
                throw retryError
            }
        }
    }

}
