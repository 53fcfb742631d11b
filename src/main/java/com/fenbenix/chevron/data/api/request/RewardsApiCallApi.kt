/*
 * Runs the user product preferences query with the stored token and turns transport, HTTP and
 * GraphQL failures into FenbenixException. If the server reports an expired auth token, it renews
 * the token once and retries the call. The shared updateTokenMutex on BaseFenbenixApi serializes
 * renewals: every call waits on it before sending, one failing call holds it while renewing, and
 * the others wait for it to be released. A successful response clears maintenance mode, a failure
 * sets maintenance mode from its error list, and a logout error clears local user data.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetUserProductPreferences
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

suspend fun BaseFenbenixApi.callUserProductPreferences(call: ApolloCall<GetUserProductPreferences.Data>): GetUserProductPreferences.Data {
    // Wait until a token refresh that is in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // Checks in a fixed order: the transport exception first, then GraphQL errors, then data. A
    // response with errors but no exception therefore throws the parsed server error rather than
    // API_FAIL.
    fun parseResponse(response: ApolloResponse<GetUserProductPreferences.Data>): GetUserProductPreferences.Data {
        response.exception?.let {
            when (it) {
                is ApolloNetworkException -> throw if (it.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
                is ApolloHttpException -> if (it.statusCode == HttpURLConnection.HTTP_FORBIDDEN) throw FenbenixException.MAINTENANCE_MODE
            }
            // Reached by any HTTP status other than 403 and by any other exception type, since the
            // when has no branch that throws for them.
            throw FenbenixException.API_FAIL
        }

        response.errors?.let {
            if (it.isNotEmpty()) throw FenbenixErrorParser.getFenbenixException(it)
        }

        return if (response.data != null) {
            // A usable response is the signal that clears maintenance mode.
            maintenanceModeManager.setMaintenanceMode(false)
            response.data!!
        } else {
            throw FenbenixException.API_FAIL
        }
    }

    val tokens = localUserHelper.getTokens()
    // Without a stored token the request is sent with no Authorization header.
    tokens?.token?.let {
        call.httpHeaders(listOf(HttpHeader("Authorization", it)))
    }
    return try {
        val response = call.execute()
        // Gives a cancelled coroutine a chance to stop before the response is parsed and shared
        // state such as maintenance mode is changed.
        yield()
        parseResponse(response)
    } catch (e: FenbenixException) {
        var isAuthTokenExpired = false
        maintenanceModeManager.setMaintenanceMode(e.errors.any { err -> err.isMaintenanceModeError() })
        // The first maintenance or logout error ends the scan and leaves the token unrenewed. For
        // example, errors [expired, logout] clear the user data and rethrow, with no refresh.
        for (error in e.errors) {
            if (error.isMaintenanceModeError()) {
                isAuthTokenExpired = false
                break
            }
            if (error.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(IllegalStateException("Logout error has been received while calling ${call.operation}: $error", e), emptyMap())
                localUserHelper.clearUserData(error = error)
                isAuthTokenExpired = false
                break
            }
            if (error.isAuthTokenExpiredError()) {
                isAuthTokenExpired = true
            }
        }
        analyticsHelper.recordNonFatal(e)

        if (!isAuthTokenExpired) throw e
        val currentTokens = localUserHelper.getTokens()
        // Refresh only if no other call has already replaced the token
        if (tokens?.token == currentTokens?.token) {
            // Only the call that wins tryLock renews the token; calls that lose the race fall to
            // the wait below.
            if (BaseFenbenixApi.updateTokenMutex.tryLock()) {
                try {
                    // Reread under the lock: another call may have refreshed since the check above
                    val lockedTokens = localUserHelper.getTokens()
                    // Tokens removed while this call was waiting mean the user was logged out, so
                    // there is nothing left to renew.
                    if (lockedTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    if (lockedTokens.token == tokens?.token) try {
                        // NonCancellable lets the renewal finish even if this caller is cancelled,
                        // so the stored tokens are not left half updated.
                        withContext(NonCancellable) { renewTokens(lockedTokens) }
                    } catch (updateError: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException("Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.", updateError), emptyMap())
                        localUserHelper.clearUserData(error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(updateError)
                        throw updateError
                    }
                } finally {
                    // Unlocking in finally releases the waiting calls even when renewal throws.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            } else {
                // Another call is refreshing the token; wait for it
                BaseFenbenixApi.updateTokenMutex.withLock { }
            }
        }
        val newTokens = localUserHelper.getTokens()?.token
        // Retries only if the token really changed. If someone else's renewal failed and cleared
        // the data, the original error is rethrown.
        if (newTokens.isNullOrBlank() || newTokens == tokens?.token) throw e
        // The copy carries the new header, so the original call is left untouched.
        val retryCall = call.copy()
        retryCall.httpHeaders(listOf(HttpHeader("Authorization", newTokens)))
        try {
            val response = retryCall.execute()
            yield()
            parseResponse(response)
        } catch (retryError: FenbenixException) {
            // Handled like the first failure, except that an expired-token error here is not
            // renewed again and is simply rethrown.
            maintenanceModeManager.setMaintenanceMode(retryError.errors.any { err -> err.isMaintenanceModeError() })
            for (error in retryError.errors) {
                if (error.isMaintenanceModeError()) break
                if (error.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException("Logout error has been received while calling ${call.operation}: $error", retryError), emptyMap())
                    localUserHelper.clearUserData(error = error)
                    break
                }
            }
            analyticsHelper.recordNonFatal(retryError)
            throw retryError
        }
    }
}
