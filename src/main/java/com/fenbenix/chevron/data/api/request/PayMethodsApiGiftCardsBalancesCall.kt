/*
 * Runs the gift card balance GraphQL call with the stored token and turns the Apollo response into
 * data or a FenbenixException. On failure it sets maintenance mode from the returned errors and
 * clears user data on a logout error. Only an expired-token error leads to a token refresh under
 * the shared updateTokenMutex, followed by one retry with the new token. The mutex is locked and
 * released empty at the start, so a call waits for any refresh in progress. A refresh is skipped
 * when another caller has already changed the token.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetGiftCardBalance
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

internal suspend fun BaseFenbenixApi.callApiGiftCardsBalances(
    apolloCall: ApolloCall<GetGiftCardBalance.Data>,
): GetGiftCardBalance.Data {
    // Ждём, пока закончится текущее обновление токена
    BaseFenbenixApi.updateTokenMutex.withLock { }
    // Добавляем токен
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let { apolloCall.httpHeaders(listOf(HttpHeader("Authorization", it))) }
    var isTokenError = false
    // A successful call returns from the function inside the try, so only a FenbenixException
    // reaches e; any other exception propagates unchanged.
    val e = try {
        val response = apolloCall.execute()
        // yield() throws if the coroutine was cancelled during execute, so a cancelled caller
        // never processes the response.
        yield()
        return response.prepareApiResponse(maintenanceModeManager)
    } catch (exception: FenbenixException) {
        exception
    }

    maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
    // Errors are scanned in order, and a maintenance or logout error stops the scan and cancels
    // any expired-token flag seen before it: errors [expired, logout] give no refresh and e is
    // rethrown.
    for (error in e.errors) {
        when {
            error.isMaintenanceModeError() -> {
                isTokenError = false
                break
            }

            error.isLogOutError() -> {
                NonFatalLogger.reporter?.invoke(IllegalStateException(
                        "Logout error has been received while calling ${apolloCall.operation.name()}: $error ",
                        e,
                    ), emptyMap())
                localUserHelper.clearUserData(error)
                isTokenError = false
                break
            }

            error.isAuthTokenExpiredError() -> {
                isTokenError = true
            }
        }
    }

    analyticsHelper.recordNonFatal(e)
    if (!isTokenError) {
        throw e
    }

    val currentTokens = localUserHelper.getTokens()
    // A token that no longer matches the one sent means another caller already refreshed it, so
    // this call goes straight to the retry.
    if (tokens?.token == currentTokens?.token) {
        BaseFenbenixApi.updateTokenMutex.lock()
        // Checked again after locking, because another refresh may have finished while this call
        // waited for the mutex.
        if (localUserHelper.getTokens()?.token != currentTokens?.token) {
            // Токен обновил другой запрос, пока мы ждали блокировку
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                // Without stored tokens there is nothing to renew; the finally block still
                // releases the mutex.
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // NonCancellable keeps renewTokens running to the end even if this caller is
                    // cancelled.
                    withContext(NonCancellable) {
                        renewTokens(currentTokens)
                    }
                } catch (updateException: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                            updateException,
                        ), emptyMap())
                    // The first refresh error decides how user data is cleared, with API_FAIL used
                    // when the error list is empty.
                    localUserHelper.clearUserData(updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(updateException)
                    throw updateException
                }
            } finally {
                // The refresh branch releases the lock here; the skip branch releases it itself.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    val token = localUserHelper.getTokens()?.token
    // The retry happens only with a non-blank token that differs from the one that failed;
    // otherwise the original error is thrown.
    if (token.isNullOrBlank() || token == tokens?.token) {
        throw e
    }
    try {
        // The retry sends a copy of the call with the new token. An expired-token error on this
        // attempt triggers no further refresh.
        val response = apolloCall.copy()
            .httpHeaders(listOf(HttpHeader("Authorization", token)))
            .execute()
        yield()
        return response.prepareApiResponse(maintenanceModeManager)
    } catch (retryException: FenbenixException) {
        maintenanceModeManager.setMaintenanceMode(retryException.errors.any { it.isMaintenanceModeError() })
        for (error in retryException.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    break
                }

                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${apolloCall.operation.name()}: $error ",
                            retryException,
                        ), emptyMap())
                    localUserHelper.clearUserData(error)
                    break
                }
            }
        }
        analyticsHelper.recordNonFatal(retryException)
        throw retryException
    }
}

/**
 * Checks run in order: transport exception, then GraphQL errors, then missing data. Only a full
 * success clears maintenance mode, and an HTTP 403 maps to MAINTENANCE_MODE.
 */
private fun <D : Operation.Data> ApolloResponse<D>.prepareApiResponse(
    maintenanceModeManager: MaintenanceModeManager,
): D {
    this.exception?.let {
        throw when (it) {
            is ApolloNetworkException -> {
                if (it.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                if (it.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }
    }

    val errors = this.errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    // A response with no exception and no errors but null data still fails as API_FAIL.
    val data = this.data ?: throw FenbenixException.API_FAIL
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}
