package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.EditUserId
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.collections.emptyMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Runs the EditUserId call with the stored access token. On an expired-token error it refreshes
 * the token at most once and retries once; any other failure is rethrown as a FenbenixException.
 */
@Throws(FenbenixException::class, CancellationException::class)
private suspend fun BaseFenbenixApi.callEditUserIdentifier(
    call: ApolloCall<EditUserId.Data>,
): EditUserId.Data {
    return withContext(Dispatchers.IO) {
        // Waits until a token update in progress has finished
        BaseFenbenixApi.updateTokenMutex.withLock { }

        val accessTokenResponse = localUserHelper.getTokens()
        var newAccessToken = accessTokenResponse?.token

        if (newAccessToken != null) {
            call.httpHeaders(listOf(HttpHeader("Authorization", newAccessToken)))
        }

        try {
            val dataResponse = call.execute()

            // After the network call returns, this throws if the coroutine was cancelled, before
            // any result is handled.
            yield()

            dataResponse.exception?.let { exception ->
                when (exception) {
                    is ApolloNetworkException -> {
                        throw when (exception.cause) {
                            is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                            else -> FenbenixException.NETWORK_FAIL
                        }
                    }

                    is ApolloHttpException -> {
                        // An HTTP 403 is reported as maintenance mode rather than a general API
                        // failure.
                        throw if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            FenbenixException.MAINTENANCE_MODE
                        } else {
                            FenbenixException.API_FAIL
                        }
                    }

                    else -> {
                        throw FenbenixException.API_FAIL
                    }
                }
            }

            // GraphQL errors take precedence over any data returned alongside them.
            if (dataResponse.errors?.isNotEmpty() == true) {
                throw FenbenixErrorParser.getFenbenixException(dataResponse.errors!!)
            }

            val data = dataResponse.data ?: throw FenbenixException.API_FAIL

            maintenanceModeManager.isMaintenanceMode = false

            return@withContext data
        } catch (e: FenbenixException) {
            // The flag is recomputed on every failure, so an error without a maintenance entry
            // clears it.
            maintenanceModeManager.isMaintenanceMode = e.errors.any { it.isMaintenanceModeError }

            var refresh = false
            // A maintenance or logout error ends the scan and disables the refresh, even if an
            // expired-token error came before it.
            for (it in e.errors) {
                if (it.isMaintenanceModeError) {
                    refresh = false
                    break
                } else if (it.isLogOutError) {
                    val error: Throwable = IllegalStateException(
                        "Logout error has been received while calling ${call.operation::class.java.simpleName}: $it ",
                        e
                    )

                    NonFatalLogger.logger?.invoke(error, emptyMap())

                    localUserHelper.clearUserData(error = it)

                    refresh = false
                    break
                } else if (it.isAuthTokenExpiredError) {
                    refresh = true
                }
            }

            analyticsHelper.logException(e)

            if (!refresh) {
                throw e
            }

            val currentTokens = localUserHelper.getTokens()

            // The token is still the one that failed, so it has to be updated here
            if (accessTokenResponse?.token == currentTokens?.token) {
                // Only the caller that gets the lock refreshes the token. The others wait on the
                // mutex and then read the token that caller stored.
                if (BaseFenbenixApi.updateTokenMutex.tryLock()) {
                    try {
                        // Having no stored tokens means there is no session to refresh.
                        if (currentTokens == null) {
                            val loggedOut = FenbenixException.LOGGED_OUT
                            analyticsHelper.logException(loggedOut)
                            throw loggedOut
                        }

                        try {
                            // The refresh runs to the end even if this caller is cancelled,
                            // because other callers waiting on the mutex rely on the stored token.
                            withContext(NonCancellable) {
                                updateToken(currentTokens)
                            }
                        } catch (updateError: FenbenixException) {
                            val error: Throwable = IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                                updateError
                            )

                            NonFatalLogger.logger?.invoke(error, emptyMap())

                            localUserHelper.clearUserData(
                                error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                            )

                            analyticsHelper.logException(updateError)

                            throw updateError
                        }
                    } finally {
                        // The lock is released even when the refresh or the logged-out check
                        // throws, so waiting callers are not blocked forever.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                } else {
                    // Another call is already updating the token; wait for it
                    BaseFenbenixApi.updateTokenMutex.withLock { }
                }
            }

            newAccessToken = localUserHelper.getTokens()?.token

            // A retry only happens if a different, non-blank token now exists. Otherwise the same
            // token would fail again, so the original error is rethrown.
            if (newAccessToken.isNullOrBlank() || newAccessToken == accessTokenResponse?.token) {
                throw e
            }

            // The retry runs as a copy of the call that carries the new Authorization header.
            val retryCall = call.copy()
            retryCall.httpHeaders(listOf(HttpHeader("Authorization", newAccessToken!!)))

            try {
                val dataResponse = retryCall.execute()

                yield()

                dataResponse.exception?.let { exception ->
                    when (exception) {
                        is ApolloNetworkException -> {
                            throw when (exception.cause) {
                                is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                                else -> FenbenixException.NETWORK_FAIL
                            }
                        }

                        is ApolloHttpException -> {
                            throw if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                FenbenixException.MAINTENANCE_MODE
                            } else {
                                FenbenixException.API_FAIL
                            }
                        }

                        else -> {
                            throw FenbenixException.API_FAIL
                        }
                    }
                }

                if (dataResponse.errors?.isNotEmpty() == true) {
                    throw FenbenixErrorParser.getFenbenixException(dataResponse.errors!!)
                }

                val data = dataResponse.data ?: throw FenbenixException.API_FAIL

                maintenanceModeManager.isMaintenanceMode = false

                return@withContext data
            } catch (retryError: FenbenixException) {
                maintenanceModeManager.isMaintenanceMode =
                    retryError.errors.any { it.isMaintenanceModeError }

                // The retry never triggers another refresh. An expired-token error here is only
                // logged and rethrown.
                for (it in retryError.errors) {
                    if (it.isMaintenanceModeError) {
                        break
                    } else if (it.isLogOutError) {
                        val error: Throwable = IllegalStateException(
                            "Logout error has been received while calling ${call.operation::class.java.simpleName}: $it ",
                            retryError
                        )

                        NonFatalLogger.logger?.invoke(error, emptyMap())

                        localUserHelper.clearUserData(error = it)

                        break
                    }
                }

                analyticsHelper.logException(retryError)

                throw retryError
            }
        }
    }
}
