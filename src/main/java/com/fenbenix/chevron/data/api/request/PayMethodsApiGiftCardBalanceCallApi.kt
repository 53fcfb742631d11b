/*
 * Runs a gift card balance GraphQL call with the stored auth token and turns transport failures
 * and GraphQL errors into FenbenixException. It also sets maintenance mode from each outcome. If
 * the failure carries an auth-token-expired error, and no maintenance or logout error comes first,
 * it renews the tokens while holding the shared updateTokenMutex. The renewal runs only if no
 * other call has changed the token already. The call is then retried once with the new token; the
 * retry maps errors the same way but never triggers another refresh.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetGiftCardBalance
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

@Suppress("TooGenericExceptionCaught")
internal suspend fun BaseFenbenixApi.getGiftCardBalanceCall(call: ApolloCall<GetGiftCardBalance.Data>): GetGiftCardBalance.Data {
    // Wait until a token update that is already running has finished
    BaseFenbenixApi.updateTokenMutex.withLock { currentBrand }
    // This token is kept so that the checks further down can tell whether another call renewed it
    // in the meantime.
    val token = localUserHelper.getTokens()?.token
    token?.let { tokenString ->
        call.httpHeaders(listOf(HttpHeader("Authorization", tokenString)))
    }
    val failure: FenbenixException = try {
        val response = call.execute()
        yield()
        response.exception?.let {
            val exception = when {
                // A network failure caused by SSLPeerUnverifiedException becomes SSL_PINNING_ERROR
                // and any other becomes NETWORK_FAIL; HTTP 403 becomes MAINTENANCE_MODE;
                // everything else becomes API_FAIL.
                it is ApolloNetworkException -> if (it.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
                it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
            throw exception
        }

        // GraphQL errors win over data, so a response carrying both still throws.
        if (response.errors.isNullOrEmpty().not()) {
            response.errors?.let {
                val fenbenix = FenbenixErrorParser.getFenbenixException(it)
                throw fenbenix
            }
        }
        response.data?.let {
            maintenanceModeManager.setMaintenanceMode(false)
            return it
        }
        // Reached only when the response has no exception, no errors and no data.
        throw FenbenixException.API_FAIL
    } catch (e: FenbenixException) {
        // Maintenance mode is cleared unless at least one error in the list is a maintenance
        // error.
        val isMaintainanceMode = e.errors.any { it.isMaintenanceModeError() }
        maintenanceModeManager.setMaintenanceMode(isMaintainanceMode)

        var shouldUpdateToken = false
        // Errors are scanned in order, and the first maintenance or logout error cancels the
        // refresh. For example, [expired, logout] clears user data and rethrows without a refresh.
        for (error in e.errors) {
            if (error.isMaintenanceModeError()) {
                shouldUpdateToken = false
                break
            }
            if (error.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(IllegalStateException("Logout error has been received while calling ${call.operation}: $error ", e), emptyMap())
                localUserHelper.clearUserData(error)
                shouldUpdateToken = false
                break
            }
            if (error.isAuthTokenExpiredError()) {
                shouldUpdateToken = true
            }
        }
        analyticsHelper.recordNonFatal(e)
        if (!shouldUpdateToken) {
            throw e
        }
        // The exception is kept as the result so it can be rethrown later if no new token appears.
        e
    }

    // Refresh the token only if no other call has refreshed it in the meantime
    val currentTokens = localUserHelper.getTokens()
    // If the token has already changed, the lock is skipped and control goes straight to the retry
    // check.
    if (token == currentTokens?.token) {
        // When another call refreshed the token while this one waited for the lock, this call skips
        // the refresh and retries with whatever token it stored.
        BaseFenbenixApi.updateTokenMutex.lock()
        // This is checked again after taking the lock, because another caller may have renewed the
        // token while this one waited.
        if (localUserHelper.getTokens()?.token != currentTokens?.token) {
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                // With no stored tokens it throws LOGGED_OUT, and the finally block still releases
                // the mutex.
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // NonCancellable lets the renewal finish even if the caller is cancelled, so
                    // the stored tokens are not left half-updated.
                    withContext(NonCancellable) { renewTokens(currentTokens) }
                } catch (updateError: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException("Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.", updateError), emptyMap())
                    // Falls back to FenbenixError.API_FAIL when the renewal exception carries no
                    // errors.
                    localUserHelper.clearUserData(updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(updateError)
                    throw updateError
                }
            } finally {
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    val newToken = localUserHelper.getTokens()?.token
    // If renewal left the token blank or unchanged, the first failure is thrown instead of
    // retrying.
    if (newToken.isNullOrBlank() || newToken == token) {
        throw failure
    }

    // Repeat the call once with the new token
    val retryCall = call.copy()
    retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
    try {
        val response = retryCall.execute()
        yield()
        response.exception?.let {
            val exception = when {
                it is ApolloNetworkException -> if (it.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
                it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
            throw exception
        }

        if (response.errors.isNullOrEmpty().not()) {
            response.errors?.let {
                val fenbenix = FenbenixErrorParser.getFenbenixException(it)
                throw fenbenix
            }
        }
        response.data?.let {
            maintenanceModeManager.setMaintenanceMode(false)
            return it
        }
        throw FenbenixException.API_FAIL
    } catch (e: FenbenixException) {
        val isMaintainanceMode = e.errors.any { it.isMaintenanceModeError() }
        maintenanceModeManager.setMaintenanceMode(isMaintainanceMode)

        // This is the same scan as the first attempt but without a refresh flag, because a retry
        // never renews the token again.
        for (error in e.errors) {
            if (error.isMaintenanceModeError()) {
                break
            }
            if (error.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(IllegalStateException("Logout error has been received while calling ${call.operation}: $error ", e), emptyMap())
                localUserHelper.clearUserData(error)
                break
            }
        }
        analyticsHelper.recordNonFatal(e)
        // Every failure of the retry is rethrown, which limits the call to at most one retry.
        throw e
    }
}
