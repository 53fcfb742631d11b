/*
 * Runs a GraphQL check-in call for BaseFenbenixApi with the stored token as the Authorization
 * header. It turns transport failures, GraphQL errors and missing data into FenbenixException
 * values, and updates the maintenance-mode flag after every outcome. If the failure holds an
 * expired-token error, it renews the tokens under the shared updateTokenMutex and repeats the call
 * once with the new token. Callers that run at the same time take turns on that mutex, so only one
 * of them renews while the others reuse its result.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.CheckInStation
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

suspend fun BaseFenbenixApi.checkInStoreCall(call: ApolloCall<CheckInStation.Data>): CheckInStation.Data {
    // Ждём, пока другой вызов закончит обновление токена
    BaseFenbenixApi.updateTokenMutex.withLock { }
    // The token sent with the first request is kept here, so later steps can tell whether another
    // caller has changed it since.
    val localTokensPair = localUserHelper.getTokens()
    localTokensPair?.token?.let {
        // With no stored token, the request goes out without an Authorization header.
        call.httpHeaders(listOf(HttpHeader("Authorization", it)))
    }

    try {
        val apolloResponse = call.execute()
        // yield() throws if the coroutine was cancelled during the request, so a cancelled caller
        // stops before it handles the response.
        yield()
        // The mapping is as follows: an unverified SSL peer gives SSL_PINNING_ERROR, any other
        // network failure gives NETWORK_FAIL, HTTP 403 gives MAINTENANCE_MODE, and everything else
        // gives API_FAIL.
        apolloResponse.exception?.let { exception ->
            throw if (exception is ApolloNetworkException) {
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            } else if (exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                FenbenixException.MAINTENANCE_MODE
            } else {
                FenbenixException.API_FAIL
            }
        }
        val errors = apolloResponse.errors
        // GraphQL errors win over data, so a response that has both still throws.
        if (!errors.isNullOrEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }
        val data = apolloResponse.data ?: throw FenbenixException.API_FAIL
        maintenanceModeManager.setMaintenanceMode(false)
        return data
    } catch (e: FenbenixException) {
        // The flag is set to true only when some error is a maintenance error; otherwise it is
        // cleared.
        maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
        var isNeedRetry = false
        // Errors are checked in order, and a maintenance or logout error stops the loop with no
        // retry. For example, [expired, logout] clears user data and does not retry, while [other,
        // expired] does retry.
        for (error in e.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    isNeedRetry = false
                    break
                }
                error.isLogOutError() -> {
                    val errorMessage = buildString {
                        append("Logout error has been received while calling ")
                        append("${call.operation}: $error")
                    }
                    NonFatalLogger.reporter?.invoke(IllegalStateException(errorMessage, e), emptyMap())
                    localUserHelper.clearUserData(error)
                    isNeedRetry = false
                    break
                }
                error.isAuthTokenExpiredError() -> {
                    isNeedRetry = true
                }
                else -> {
                    // Прочие ошибки не меняют решение о повторе
                }
            }
        }

        // This runs on every first-call failure, whether or not a retry follows.
        analyticsHelper.recordNonFatal(e)

        if (!isNeedRetry) {
            throw e
        }

        val checkTokensPair = localUserHelper.getTokens()
        // Токен не менялся с момента запроса — его нужно обновить
        if (localTokensPair?.token == checkTokensPair?.token) {
            // Only the caller that gets the lock while the token is unchanged refreshes. The others
            // wait for the lock and then fall through to the else branch.
            BaseFenbenixApi.updateTokenMutex.lock()
            // The check is made again under the lock, because another caller may have renewed the
            // token while this one waited. Both branches must unlock, or every later call would
            // block at the opening withLock.
            if (localUserHelper.getTokens()?.token == checkTokensPair?.token) {
                try {
                    // With no stored tokens there is nothing to renew, and the finally block still
                    // releases the lock.
                    if (checkTokensPair == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable lets the renewal finish even if the caller is cancelled,
                        // so the stored tokens are not left half-updated.
                        withContext(NonCancellable) {
                            renewTokens(checkTokensPair)
                        }
                    } catch (updateException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                                updateException
                            ), emptyMap())
                        // User data is cleared with the first error of the failed renewal, or with
                        // API_FAIL when that renewal has no errors.
                        localUserHelper.clearUserData(updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            } else {
                // Токен обновил другой вызов, пока мы ждали блокировку
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }

        // A retry happens only if the stored token is now nonblank and differs from the one first
        // sent, whether this caller or another one renewed it. Otherwise the original exception is
        // rethrown.
        val newToken = localUserHelper.getTokens()?.token
        if (newToken == null || newToken.isBlank() || newToken == localTokensPair?.token) {
            throw e
        }

        // The copy carries the same operation, and its header list replaces the old one, so only
        // the new token is sent.
        val newCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
        try {
            val apolloResponse = newCall.execute()
            yield()
            apolloResponse.exception?.let { exception ->
                throw if (exception is ApolloNetworkException) {
                    if (exception.cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else {
                        FenbenixException.NETWORK_FAIL
                    }
                } else if (exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }
            val errors = apolloResponse.errors
            if (!errors.isNullOrEmpty()) {
                throw FenbenixErrorParser.getFenbenixException(errors)
            }
            val data = apolloResponse.data ?: throw FenbenixException.API_FAIL
            maintenanceModeManager.setMaintenanceMode(false)
            return data
        } catch (retryException: FenbenixException) {
            // A failed retry gets the same maintenance and logout handling as the first call, but
            // it never triggers another renewal and is always rethrown.
            maintenanceModeManager.setMaintenanceMode(
                retryException.errors.any { it.isMaintenanceModeError() }
            )
            for (error in retryException.errors) {
                when {
                    error.isMaintenanceModeError() -> break
                    error.isLogOutError() -> {
                        val errorMessage = buildString {
                            append("Logout error has been received while calling ")
                            append("${call.operation}: $error")
                        }
                        NonFatalLogger.reporter?.invoke(IllegalStateException(errorMessage, retryException), emptyMap())
                        localUserHelper.clearUserData(error)
                        break
                    }
                }
            }
            analyticsHelper.recordNonFatal(retryException)
            throw retryException
        }
    }
}
