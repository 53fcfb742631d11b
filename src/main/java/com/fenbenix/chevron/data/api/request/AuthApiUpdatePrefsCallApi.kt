/*
 * Runs the UpdateUserPreferences Apollo call with the stored auth token and, if the server reports
 * an expired token, refreshes the token once and retries. executeCall turns a response into data
 * or a FenbenixException. handleFenbenixFailure reads the errors to decide whether a refresh is
 * needed, and on the way updates maintenance mode and clears user data on logout errors.
 * Concurrent callers share BaseFenbenixApi.updateTokenMutex, so only one refresh runs at a time
 * and the others reuse the token it stored.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateUserPreferences
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

@Throws(FenbenixException::class)
internal suspend fun BaseFenbenixApi.callUpdatePrefsApi(
    call: ApolloCall<UpdateUserPreferences.Data>,
): UpdateUserPreferences.Data {
    // Czeka, aż trwająca aktualizacja tokena się zakończy
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // The token is captured before the call so it can later be compared with the stored one, to
    // tell whether another caller already refreshed it.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader(
            "Authorization",
            token,
        )))
    }

    // A success returns straight from inside the try; only a FenbenixException falls through as
    // failure.
    val failure = try {
        return executeCall(call)
    } catch (e: FenbenixException) {
        e
    }

    // Any failure that handleFenbenixFailure does not mark as an expired token is rethrown
    // unchanged.
    if (!handleFenbenixFailure(call, failure)) throw failure

    val currentTokens = localUserHelper.getTokens()
    // Token nie został jeszcze odświeżony przez inne wywołanie
    if (tokens?.token == currentTokens?.token) {
        // Only the first lock holder refreshes. Others wait for the lock, then skip the refresh and
        // pick up the token it stored.
        BaseFenbenixApi.updateTokenMutex.lock()
        // This is checked again under the lock. For example, two callers both see token A expire;
        // the first renews it to B, and the second gets the lock afterwards, sees B, and releases
        // the lock without renewing.
        if (localUserHelper.getTokens()?.token != currentTokens?.token) {
            // Inne wywołanie odświeżyło token, gdy czekaliśmy na blokadę
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                // With no stored tokens there is nothing to renew; the finally block still
                // releases the lock.
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // NonCancellable keeps the renewal running even if the calling coroutine is
                    // cancelled while it holds the lock.
                    withContext(NonCancellable) {
                        renewTokens(currentTokens)
                    }
                } catch (e: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Update token has failed. Logging out. Error code " + e.firstErrorCode + ".",
                            e,
                        ), emptyMap())
                    // If the exception carries no errors, user data is cleared with API_FAIL.
                    localUserHelper.clearUserData(e.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(e)
                    throw e
                }
            } finally {
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    val newToken = localUserHelper.getTokens()?.token
    // A retry is only made with a different, non-blank token; otherwise the first failure is
    // reported.
    if (newToken == null || newToken.isBlank() || newToken == tokens?.token) throw failure

    // Ponowienie wywołania z nowym tokenem
    try {
        // The retry is not retried again. Its failure still goes through handleFenbenixFailure for
        // maintenance mode, logout handling and analytics before it is rethrown.
        return executeCall(
            call.copy().httpHeaders(listOf(HttpHeader(
                "Authorization",
                newToken,
            )))
        )
    } catch (e: FenbenixException) {
        handleFenbenixFailure(call, e)
        throw e
    }
}

@Throws(FenbenixException::class)
private suspend fun BaseFenbenixApi.executeCall(
    call: ApolloCall<UpdateUserPreferences.Data>,
): UpdateUserPreferences.Data {
    val response: ApolloResponse<UpdateUserPreferences.Data> = call.execute()
    // yield lets a cancelled coroutine stop here before the response is processed.
    yield()

    response.exception
        ?.let {
            // A network failure caused by SSLPeerUnverifiedException maps to SSL_PINNING_ERROR and
            // any other network failure to NETWORK_FAIL. HTTP 403 maps to MAINTENANCE_MODE, and
            // everything else to API_FAIL.
            throw if (it is ApolloNetworkException) {
                if (it.cause is SSLPeerUnverifiedException)
                    FenbenixException.SSL_PINNING_ERROR
                else
                    FenbenixException.NETWORK_FAIL
            } else if (it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                FenbenixException.MAINTENANCE_MODE
            } else {
                FenbenixException.API_FAIL
            }
        }

    response.errors
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            // GraphQL errors win over data, so a response carrying both still throws.
            throw FenbenixErrorParser.getFenbenixException(it)
        }

    response.data
        ?.also {
            // Only a response with data clears maintenance mode.
            maintenanceModeManager.setMaintenanceMode(false)
        }
        ?: throw FenbenixException.API_FAIL

    return response.data!!
}

// Zwraca true, gdy token wygasł i należy go odświeżyć
private suspend fun BaseFenbenixApi.handleFenbenixFailure(
    call: ApolloCall<UpdateUserPreferences.Data>,
    e: FenbenixException,
): Boolean {
    // Maintenance mode is switched on or off based only on this exception's errors.
    maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })

    var shouldUpdateToken = false
    // Order matters here. A maintenance or logout error ends the loop with false, even after an
    // earlier expired-token error set it to true; for example, errors [expired, logout] clear user
    // data and return false.
    for (error in e.errors) {

        if (error.isMaintenanceModeError()) {
            shouldUpdateToken = false
            break
        }

        if (error.isLogOutError()) {
            NonFatalLogger.reporter?.invoke(IllegalStateException(buildString {
                    append("Logout error has been received while calling ")
                    append(call.operation)
                    append(": ")
                    append(error)
                    append(' ')
                }, e), emptyMap())
            localUserHelper.clearUserData(error)
            shouldUpdateToken = false
            break
        }

        if (error.isAuthTokenExpiredError()) {
            shouldUpdateToken = true
            continue
        }
    }

    // Every failure is recorded, whether or not a refresh follows.
    analyticsHelper.recordNonFatal(e)
    return shouldUpdateToken
}
