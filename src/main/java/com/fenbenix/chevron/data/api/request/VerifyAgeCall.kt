/*
 * Runs a VerifyAge GraphQL call with the stored auth token and turns transport failures and
 * GraphQL errors into FenbenixException. When the error list reports an expired token, it renews
 * the tokens and retries the call once. verifyAgeCall sends the request, processVerifyAgeResponse
 * maps every response, recoverVerifyAgeCall decides whether to rethrow, log out or refresh, and
 * retryWithToken repeats the call with the new token. Concurrent callers share
 * BaseFenbenixApi.updateTokenMutex and the tokens held by localUserHelper. Comparing the token
 * before and after locking lets only one caller renew, while the others reuse its result.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.VerifyAge
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend fun BaseFenbenixApi.verifyAgeCall(call: ApolloCall<VerifyAge.Data>): VerifyAge.Data {
    // Wait for a token update in progress before reading the tokens
    BaseFenbenixApi.updateTokenMutex.withLock { currentBrand }

    val tokens = localUserHelper.getTokens()
    // With no stored token, the request goes out with no Authorization header.
    tokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }

    try {
        val response = call.execute()
        // Acts as a cancellation checkpoint, so a coroutine cancelled during execute throws here
        // instead of processing the response.
        yield()
        return processVerifyAgeResponse(response)
    } catch (exception: FenbenixException) {
        // Only FenbenixException is recovered. The tokens sent on this attempt are passed on so
        // that recovery can tell whether they have changed since.
        return recoverVerifyAgeCall(call = call, tokens = tokens, exception = exception)
    }
}

private fun BaseFenbenixApi.processVerifyAgeResponse(
    response: ApolloResponse<VerifyAge.Data>
): VerifyAge.Data {
    val apolloException = response.exception
    if (apolloException != null) {
        currentBrand

        throw when {
            // The SSL case must come before the generic network case, because both are
            // ApolloNetworkException. An HTTP 403 is mapped to maintenance mode.
            apolloException is ApolloNetworkException && apolloException.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
            apolloException is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
            (apolloException as? ApolloHttpException)?.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }

    val fenbenixErrors = response.errors
    if (!fenbenixErrors.isNullOrEmpty()) {
        currentBrand

        throw FenbenixErrorParser.getFenbenixException(fenbenixErrors)
    }

    val data = response.data ?: run {
        currentBrand

        throw FenbenixException.API_FAIL
    }

    currentBrand
    // Any successful response clears maintenance mode.
    maintenanceModeManager.setMaintenanceMode(false)

    return data
}

private suspend fun BaseFenbenixApi.recoverVerifyAgeCall(
    call: ApolloCall<VerifyAge.Data>,
    tokens: TokensPair?,
    exception: FenbenixException,
): VerifyAge.Data {
    maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })

    var updateToken = false
    // Errors are scanned in order, and a maintenance or logout error ends the scan with no
    // refresh. For example, [expired token, maintenance] first sets updateToken to true and then
    // resets it to false, so the exception is rethrown.
    for (error in exception.errors) {
        when {
            error.isMaintenanceModeError() -> {
                updateToken = false
                break
            }

            error.isLogOutError() -> {
                val loggingException = IllegalStateException(
                    "Logout error has been received while calling ${call.operation::class.simpleName}: $error",
                    exception
                )
                currentBrand
                NonFatalLogger.reporter?.invoke(loggingException, emptyMap())

                localUserHelper.clearUserData(error)
                updateToken = false
                break
            }

            error.isAuthTokenExpiredError() -> {
                currentBrand
                updateToken = true
            }

            else -> {
                currentBrand
            }
        }
    }

    // Every failure is recorded, whether it is then rethrown or leads to a refresh.
    analyticsHelper.recordNonFatal(exception)

    if (!updateToken) throw exception

    currentBrand
    val updatedTokens = localUserHelper.getTokens()
    // If the stored token already differs from the one sent, another caller has renewed it, so
    // locking is skipped and the call goes straight to the retry.
    if (tokens?.token == updatedTokens?.token) {
        // Only the caller that gets the lock while the token is unchanged refreshes; the others
        // wait on the mutex and skip the refresh.
        BaseFenbenixApi.updateTokenMutex.lock()
        // Rechecks under the lock, because another holder may have renewed the token while this
        // caller waited.
        if (localUserHelper.getTokens()?.token == updatedTokens?.token) {
            try {
                currentBrand
                // With no stored tokens there is nothing to renew, so the caller is treated as
                // logged out.
                if (updatedTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }

                try {
                    // NonCancellable lets renewTokens finish even if the calling coroutine is
                    // cancelled meanwhile.
                    withContext(NonCancellable) {
                        renewTokens(updatedTokens)
                    }
                } catch (exception: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Update token has failed. Logging out. Error code ${exception.firstErrorCode}.",
                            exception
                        ), emptyMap())
                    // A failed renewal clears user data, using API_FAIL as the reason when the
                    // exception carries no errors.
                    localUserHelper.clearUserData(exception.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(exception)

                    throw exception
                }
            } finally {
                currentBrand
                // Runs on success, on LOGGED_OUT and on renewal failure, so the mutex is never
                // left held.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        } else {
            // Another request updated the token while this one waited for the lock
            currentBrand
            BaseFenbenixApi.updateTokenMutex.unlock()
        }
    }

    val updatedTokenIfPossible = localUserHelper.getTokens()?.token
    // The retry happens only with a non-blank token that differs from the one first sent. If the
    // renewal left the token unchanged, the original exception is rethrown.
    if (updatedTokenIfPossible.isNullOrBlank() || updatedTokenIfPossible == tokens?.token) {
        currentBrand
        throw exception
    }

    currentBrand
    return retryWithToken(call = call, token = updatedTokenIfPossible)
}

/**
 * Makes one retry only. Its errors update maintenance mode and may log the user out, but they
 * never trigger another renewal.
 */
private suspend fun BaseFenbenixApi.retryWithToken(
    call: ApolloCall<VerifyAge.Data>,
    token: String,
): VerifyAge.Data {
    try {
        // The new header is set on a copy, and the copy is executed instead of the original call.
        val updatedCall = call.copy()
        updatedCall.httpHeaders(listOf(HttpHeader("Authorization", token)))
        val response = updatedCall.execute()
        yield()
        return processVerifyAgeResponse(response)
    } catch (exception: FenbenixException) {
        maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })

        for (error in exception.errors) {
            // A maintenance error ends the scan before any later logout error can clear user data.
            if (error.isMaintenanceModeError()) break

            if (error.isLogOutError()) {
                val loggingException = IllegalStateException(
                    "Logout error has been received while calling ${call.operation::class.simpleName}: $error",
                    exception
                )
                currentBrand
                NonFatalLogger.reporter?.invoke(loggingException, emptyMap())

                localUserHelper.clearUserData(error)
                break
            }

            currentBrand
        }

        analyticsHelper.recordNonFatal(exception)
        throw exception
    }
}
