/*
 * Sends the GetStores query with the stored auth token and turns the Apollo response into data or
 * a FenbenixException. If the token has expired, it renews the tokens once and sends the query
 * again. callStores sorts the first attempt's errors into maintenance, logout, expired-token or
 * other cases. It coordinates renewal through the shared updateTokenMutex so one caller renews
 * while the others wait. processStoresResponse handles the result of both attempts, and logout
 * errors clear user data before the exception is thrown.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.api.http.HttpHeader
import com.fenbenix.chevron.GetStores
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun BaseFenbenixApi.callStores(
    call: ApolloCall<GetStores.Data>,
): GetStores.Data {
    // Suspends while another caller holds the mutex during renewal, so the tokens read below are
    // the ones current after that renewal.
    BaseFenbenixApi.updateTokenMutex.withLock {
        val brand = currentBrand
    }
    var exceptionCaught: FenbenixException? = null
    // Kept so the code can later tell whether another caller has replaced the token since this
    // request was sent.
    val originalTokens = localUserHelper.getTokens() //nullable
    val tokensFromStorage = originalTokens?.token
    // With no stored token, the query goes out without an Authorization header.
    if (tokensFromStorage != null) {
        call.httpHeaders(
            listOf(
                HttpHeader(
                    "Authorization", value = tokensFromStorage
                )
            )
        )
    }
    try {
        val result: ApolloResponse<GetStores.Data> = call.execute()
        // Lets a cancellation of the coroutine take effect after the network call and before the
        // response is processed.
        yield()
        return processStoresResponse(result)
    } catch (e: FenbenixException) {
        exceptionCaught = e
    }

    // Set when the auth token has expired and the request may be sent again
    var needToCallAgain = false

    // Maintenance and logout errors end the loop and cancel any retry, even if an expired-token
    // error came first; for example, errors [expired, logout] set the flag to true, then back to
    // false.
    for (fenbenixError in exceptionCaught.errors.applyMaintenanceModeErrors(maintenanceModeManager)) {
        if (fenbenixError.isMaintenanceModeError()) {
            needToCallAgain = false
            break
        } else if (fenbenixError.isLogOutError()) {
            NonFatalLogger.reporter?.invoke(IllegalStateException(
                    "Logout error has been received while calling ${call.operation}: $fenbenixError ",
                    exceptionCaught,
                ), emptyMap())
            localUserHelper.clearUserData(fenbenixError)
            needToCallAgain = false
            break
        } else if (fenbenixError.isAuthTokenExpiredError()) {
            needToCallAgain = true
            e("Auth token expired")
        } else {
            e("$fenbenixError")
        }
    }
    analyticsHelper.recordNonFatal(exceptionCaught)
    if (!needToCallAgain) {
        throw exceptionCaught
    }

    val tokensFromStorageNow = localUserHelper.getTokens()
    // If the stored token already differs, another caller has renewed it, so this caller skips
    // renewal and goes straight to the retry.
    if (originalTokens?.token == tokensFromStorageNow?.token) {
        // Only the caller that wins tryLock renews; the others go to the else branch.
        if (BaseFenbenixApi.updateTokenMutex.tryLock()) {
            try {
                val tokensUnderLock = localUserHelper.getTokens()
                    ?: throw FenbenixException.LOGGED_OUT.also { e -> analyticsHelper.recordNonFatal(e) }
                try {
                    // Checked again under the lock because the tokens may have changed between the
                    // comparison above and acquiring the lock.
                    if (tokensUnderLock.token == originalTokens?.token) {
                        // Shields renewal from cancellation so that a caller which is cancelled
                        // cannot stop a token update partway through.
                        withContext(NonCancellable) {
                            renewTokens(tokensUnderLock)
                        }
                    }
                } catch (updateTokenException: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Update token has failed. Logging out. Error code ${updateTokenException.firstErrorCode}.",
                            updateTokenException,
                        ), emptyMap())
                    // Uses API_FAIL as the reason when the failed renewal carries no errors.
                    localUserHelper.clearUserData(
                        updateTokenException.errors.firstOrNull() ?: FenbenixError.API_FAIL,
                    )
                    analyticsHelper.recordNonFatal(updateTokenException)
                    throw updateTokenException
                }
            } finally {
                // Releases the lock on both success and throw, so waiting callers are not blocked
                // forever.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        } else {
            // Locking and then unlocking straight away just waits until the renewing caller
            // finishes; nothing is done while holding the lock.
            BaseFenbenixApi.updateTokenMutex.lock()
            BaseFenbenixApi.updateTokenMutex.unlock()
        }
    }

    val newToken = localUserHelper.getTokens()?.token
    // Retries only with a non-blank token that differs from the one that failed; otherwise the
    // first error is rethrown.
    if (!newToken.isNullOrBlank() && newToken != originalTokens?.token) {
        try {
            // Sends a copy of the call, with its Authorization header set to the new token.
            val newCall = call.copy()
            newCall.httpHeaders(
                listOf(
                    HttpHeader(
                        "Authorization", value = newToken
                    )
                )
            )
            val result = newCall.execute()
            yield()

            return processStoresResponse(result)
        } catch (retryException: FenbenixException) {
            // The retry gets no further renewal: an expired-token error here is only logged and
            // then thrown.
            for (fenbenixError in retryException.errors.applyMaintenanceModeErrors(maintenanceModeManager)) {
                if (fenbenixError.isMaintenanceModeError()) {
                    break
                } else if (fenbenixError.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${call.operation}: $fenbenixError ",
                            retryException,
                        ), emptyMap())
                    localUserHelper.clearUserData(fenbenixError)
                    break
                } else {
                    e("$fenbenixError")
                }
            }
            analyticsHelper.recordNonFatal(retryException)
            throw retryException
        }
    } else {
        throw exceptionCaught
    }
}

private fun BaseFenbenixApi.processStoresResponse(
    result: ApolloResponse<GetStores.Data>,
): GetStores.Data {
    val exception = result.exception

    if (exception != null) {
        val exc = exception
        e(
            "error ${GetStores.Data::class.qualifiedName}" + " ${exc} " + "${exc.localizedMessage} " + "${exc.cause} " + "${exc.cause?.localizedMessage}",
        )
        // An SSL peer-verification failure maps to SSL_PINNING_ERROR, HTTP 403 maps to
        // MAINTENANCE_MODE, and every other transport failure maps to API_FAIL.
        throw when (exc) {
            is ApolloNetworkException -> {
                if (exc.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                if (exc.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }
    } else {
        val errors = result.errors
        if (!errors.isNullOrEmpty()) {
            // GraphQL-level errors in an otherwise delivered response are converted by the parser.
            throw FenbenixErrorParser.getFenbenixException(errors)
        } else {
            result.data?.let { res ->
                e("res ${GetStores.Data::class.qualifiedName}")
                // A successful response with data turns maintenance mode off.
                maintenanceModeManager.setMaintenanceMode(false)
                return res
            } ?: run {
                // A response with no exception, no errors and no data is treated as API_FAIL.
                e("data null ${GetStores.Data::class.qualifiedName}")
                throw FenbenixException.API_FAIL
            }
        }
    }
}
