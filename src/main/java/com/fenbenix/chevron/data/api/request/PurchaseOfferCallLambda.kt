/*
 * Runs one PurchaseOffer GraphQL request with the stored auth token, turning Apollo failures and
 * GraphQL errors into FenbenixException. When handleErrors finds a token-expired error, the tokens
 * are renewed once and the request is repeated. The shared BaseFenbenixApi.updateTokenMutex is
 * taken briefly before sending, so the request waits for any renewal already under way, and
 * renewal itself runs under the same mutex. Comparing tokens lets concurrent failing requests
 * renew only once and reuse the new token. Maintenance mode is set from the error list and cleared
 * by any response carrying data.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.PurchaseOffer
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

internal class PurchaseOfferCallLambda(
    private val api: BaseFenbenixApi,
    private val call: ApolloCall<PurchaseOffer.Data>
) {
    suspend fun execute(): PurchaseOffer.Data {
        // Waits until a token update in progress has finished.
        BaseFenbenixApi.updateTokenMutex.withLock {
            val brand = currentBrand
        }
        // The pair is read after waiting on the mutex, so it is the token this request sends.
        // handleFailure compares against it to see whether another request has since renewed.
        val oldTokenPair = api.localUserHelper.getTokens()
        // With no stored token, the call is sent without an Authorization header.
        oldTokenPair?.token?.let {
            call.httpHeaders(listOf(HttpHeader("Authorization", it)))
        }
        return try {
            val result = call.execute()
            // yield lets a cancelled coroutine stop here before the response is handled.
            yield()
            handleResponse(result)
        } catch (exception: FenbenixException) {
            // Only FenbenixException gets retry handling; other exceptions propagate unchanged.
            handleFailure(exception, oldTokenPair)
        }
    }

    private suspend fun handleFailure(
        exception: FenbenixException,
        oldTokenPair: TokensPair?,
    ): PurchaseOffer.Data {
        // handleErrors also reports the exception and applies maintenance or logout effects before
        // the retry decision is made.
        val retryWithNewToken = handleErrors(exception)
        if (!retryWithNewToken) {
            throw exception
        }
        val brand = currentBrand
        val currentTokenPair = api.localUserHelper.getTokens()
        // Only update the token if no other request has already replaced it.
        if (oldTokenPair?.token == currentTokenPair?.token) {
            val mutex = BaseFenbenixApi.updateTokenMutex
            // tryLock fails while another request holds the mutex. The empty withLock then only
            // waits for that holder to release it, and the renewed token is read below.
            if (!mutex.tryLock()) {
                // Another request is updating the token; wait for it to finish.
                mutex.withLock { }
            } else {
                try {
                    // The token is re-read under the lock because it may have changed between
                    // reading currentTokenPair and acquiring the mutex.
                    if (api.localUserHelper.getTokens()?.token != currentTokenPair?.token) {
                        // Another request renewed the token just before this one got the lock.
                    } else if (currentTokenPair == null) {
                        // Without stored tokens there is nothing to renew, so this is treated as
                        // logged out.
                        val loggedOut = FenbenixException.LOGGED_OUT
                        api.analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    } else try {
                        // NonCancellable lets the renewal complete even if this caller is
                        // cancelled, so requests waiting on the mutex see its result.
                        withContext(NonCancellable) {
                            api.renewTokens(currentTokenPair)
                        }
                    } catch (updateException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                                updateException
                            ), emptyMap())
                        // A failed renewal clears the user data, using the renewal's first error,
                        // or API_FAIL when it has none.
                        api.localUserHelper.clearUserData(
                            updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        )
                        api.analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    // Unlocking in finally releases waiters even when renewal throws.
                    mutex.unlock()
                }
            }
        }
        val newTokenPair = api.localUserHelper.getTokens()
        val newToken = newTokenPair?.token
        // Example: old token "a" and stored token "b" gives a retry. If the store still holds "a",
        // or is empty or blank, the original exception is rethrown.
        val shouldRetryWithNewToken = newToken.isNullOrBlank().not() && newToken != oldTokenPair?.token
        if (shouldRetryWithNewToken) {
            // copy() gives a fresh call carrying the new header. newToken is non-null here because
            // of the check above.
            val clone = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken!!)))
            return try {
                val response = clone.execute()
                yield()
                handleResponse(response)
            } catch (retryException: FenbenixException) {
                // There is at most one retry: its errors still apply maintenance or logout
                // effects, but the retry flag is ignored and the exception is rethrown.
                handleErrors(retryException)
                throw retryException
            }
        } else {
            throw exception
        }
    }

    /**
     * Applies maintenance mode and logout errors of [exception] and reports it.
     * Returns whether the call may be retried with an updated token.
     */
    private suspend fun handleErrors(exception: FenbenixException): Boolean {
        var retryWithNewToken = false
        // This is set before the loop, so the flag is applied even when the loop breaks early.
        api.maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })
        for (error in exception.errors) {
            // Errors are checked in order. Maintenance or logout stops the loop and forbids a
            // retry even after a token-expired error: [expired, logout] gives false, while
            // [expired, other] gives true.
            when {
                error.isMaintenanceModeError() -> {
                    retryWithNewToken = false
                    break
                }
                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${call.operation.name()}: $error ",
                            exception
                        ), emptyMap())
                    api.localUserHelper.clearUserData(error)
                    retryWithNewToken = false
                    break
                }
                error.isAuthTokenExpiredError() -> {
                    retryWithNewToken = true
                }
            }
        }
        // Every exception passed here is recorded, whether or not a retry follows.
        api.analyticsHelper.recordNonFatal(exception)
        return retryWithNewToken
    }

    private fun handleResponse(response: ApolloResponse<PurchaseOffer.Data>): PurchaseOffer.Data {
        // Transport failures take precedence over GraphQL errors and data.
        response.exception?.let {
            return throwException {
                when (it) {
                    is ApolloNetworkException ->
                        if (it.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                        else FenbenixException.NETWORK_FAIL
                    is ApolloHttpException -> when (it.statusCode) {
                        // HTTP 403 means maintenance mode; other status codes become API_FAIL.
                        403 -> FenbenixException.MAINTENANCE_MODE
                        else -> FenbenixException.API_FAIL
                    }
                    else -> FenbenixException.API_FAIL
                }
            }
        }

        // Non-empty GraphQL errors are parsed into one exception even when data is also present.
        response.errors?.takeIf { it.isNotEmpty() }?.let {
            throw FenbenixErrorParser.getFenbenixException(it)
        }

        response.data?.let {
            api.maintenanceModeManager.setMaintenanceMode(false)
            return it
        }

        // With no exception, no errors and no data, the result is API_FAIL.
        return throwException()
    }

    /**
     * The Data return type lets callers write return throwException(...) as an expression; it
     * always throws, with API_FAIL by default.
     */
    private fun throwException(getException: (() -> FenbenixException)? = null): PurchaseOffer.Data {
        throw (getException?.invoke() ?: FenbenixException.API_FAIL)
    }
}
