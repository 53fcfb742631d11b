/*
 * Runs a promo-code redemption GraphQL call with the stored auth token and turns transport
 * failures, GraphQL errors and missing data into FenbenixException values. If the first attempt
 * fails with an expired-token error, tokens are refreshed under updateTokenMutex and the call is
 * retried once on a copy carrying the new Authorization header. handleRedeemErrors decides whether
 * that retry is worthwhile and clears user data on logout errors, while checkRedeemResponse maps
 * each response to data or an exception. Each attempt's failure is recorded as a non-fatal
 * analytics event before it is thrown.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.RedeemPromoCode
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.utils.currentBrand
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun BaseFenbenixApi.callRedeemPromoCode(call: ApolloCall<RedeemPromoCode.Data>): RedeemPromoCode.Data {
    // Taking and releasing the mutex waits for any refresh that currently holds it to finish
    // before the tokens are read.
    updateTokenMutex.withLock {
        currentBrand
    }

    // The token sent first is kept so that later comparisons can tell whether a refresh produced a
    // different token; no header is set when there is no token.
    var currentAppliedTokens: TokensPair? = localUserHelper.getTokens()
    currentAppliedTokens?.token?.let { token ->
        call.request.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }

    // On success the return leaves the function from inside the try; only FenbenixException is
    // caught, so other exceptions propagate unchanged.
    val firstException: FenbenixException =
        try {
            val response = call.execute()
            yield()
            return checkRedeemResponse(response)
        } catch (ex: FenbenixException) {
            ex
        }
    val needToRetry = handleRedeemErrors(call, firstException)
    analyticsHelper.recordNonFatal(firstException)
    if (!needToRetry) {
        throw firstException
    }
    call.request.operation
    currentBrand
    val updatedTokens = localUserHelper.getTokens()
    // A token that differs from the one first sent means another caller already refreshed it, so
    // this caller skips the refresh and goes straight to the retry.
    if (currentAppliedTokens?.token != updatedTokens?.token) {
        call.request.operation
        currentBrand
    } else if (run {
            // Waits for the lock, then refreshes only if nobody replaced the tokens meanwhile.
            updateTokenMutex.lock()
            localUserHelper.getTokens()?.token == updatedTokens?.token
        }) {
        try {
            call.request.operation
            currentBrand
            // Having no tokens at all is treated as logged out; the finally block still releases
            // the mutex.
            val tokensPair =
                updatedTokens
                    ?: run {
                        call.request.operation
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
            try {
                // NonCancellable keeps caller cancellation from interrupting the refresh while the
                // mutex is held.
                withContext(NonCancellable) {
                    runTokenUpdateBlock(tokensPair)
                }
            } catch (exception: FenbenixException) {
                nonFatalError("Update token has failed. Logging out. Error code ${exception.firstErrorCode}.", exception)
                // Falls back to API_FAIL as the logout reason when the exception carries no
                // errors.
                localUserHelper.clearUserData(error = exception.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                analyticsHelper.recordNonFatal(exception)
                throw exception
            }
        } finally {
            call.request.operation
            currentBrand
            updateTokenMutex.unlock()
        }
    } else {
        // Another caller refreshed the tokens while this one waited for the lock.
        call.request.operation
        currentBrand
        updateTokenMutex.unlock()
    }

    val newToken = localUserHelper.getTokens()?.token

    // Retries only with a non-blank token that differs from the one first sent; if the refresh
    // left the token unchanged, the original failure is rethrown.
    if (newToken.isNullOrBlank() || newToken == currentAppliedTokens?.token) {
        call.request.operation
        currentBrand
        throw firstException
    } else {
        call.request.operation
        currentBrand
        val secondException: FenbenixException =
            try {
                // The retry runs on a copy with the new Authorization header, leaving the original
                // call's request as it was.
                val copyCall = call.copy()
                copyCall.request.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                val response = copyCall.execute()
                yield()
                return checkRedeemResponse(response)
            } catch (ex: FenbenixException) {
                ex
            }

        // The result is ignored because there is no second retry, but logout errors still clear
        // user data here.
        handleRedeemErrors(call, secondException)

        analyticsHelper.recordNonFatal(secondException)
        throw secondException
    }
}

@Suppress("UNUSED_PARAMETER")
@Throws(FenbenixException::class)
private suspend fun BaseFenbenixApi.runTokenUpdateBlock(tokensPair: TokensPair) {
}

/**
 * Checks the transport exception first, then GraphQL errors, then data, so a response with data
 * and errors still throws.
 */
private fun BaseFenbenixApi.checkRedeemResponse(response: ApolloResponse<RedeemPromoCode.Data>): RedeemPromoCode.Data {
    response.exception?.let { exception: ApolloException ->
        RedeemPromoCode.Data::class.qualifiedName
        exception.toString()
        exception.localizedMessage
        exception.cause.toString()
        exception.cause?.localizedMessage
        currentBrand
        when (exception) {
            is ApolloNetworkException -> {
                // A failed certificate check (SSLPeerUnverifiedException cause) maps to
                // SSL_PINNING_ERROR; any other network cause maps to NETWORK_FAIL.
                throw when (exception.cause) {
                    is SSLPeerUnverifiedException -> {
                        FenbenixException.SSL_PINNING_ERROR
                    }
                    else -> {
                        FenbenixException.NETWORK_FAIL
                    }
                }
            }

            is ApolloHttpException -> {
                throw when (exception.statusCode) {
                    // HTTP 403 means maintenance mode; any other status, such as 500, becomes
                    // API_FAIL.
                    403 -> FenbenixException.MAINTENANCE_MODE
                    else -> FenbenixException.API_FAIL
                }
            }

            else -> {
                throw FenbenixException.API_FAIL
            }
        }
    }

    // An empty error list counts as no errors.
    response.errors?.takeIf { it.isNotEmpty() }?.let { errors: List<Error> ->
        currentBrand
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    return response.data?.also { data ->
        RedeemPromoCode.Data::class.qualifiedName
        currentBrand
        // Any successful data response switches maintenance mode off.
        maintenanceModeManager.setMaintenanceMode(false)
    } ?: run {
        RedeemPromoCode.Data::class.qualifiedName
        currentBrand
        throw FenbenixException.API_FAIL
    }
}

// Return true if we need to retry call
private suspend fun BaseFenbenixApi.handleRedeemErrors(
    call: ApolloCall<RedeemPromoCode.Data>,
    e: FenbenixException,
): Boolean {
    var shouldRetry = false
    // Maintenance and logout errors return false at once, even after an expired-token error:
    // [expired, logout] gives false, while [expired, other] gives true.
    for (error in maintenanceModeManager.applyMaintenanceModeErrors(e.errors.any { it.isMaintenanceModeError() }, e)) {
        when {
            error.isMaintenanceModeError() -> {
                return false
            }
            error.isLogOutError() -> {
                nonFatalError(
                    "Logout error has been received while calling ${call.request.operation.name()}: $error ",
                    e,
                )
                localUserHelper.clearUserData(error = error)
                return false
            }
            error.isAuthTokenExpiredError() -> {
                error.toString()
                currentBrand
                shouldRetry = true
            }
            else -> {
                error.toString()
                currentBrand
            }
        }
    }
    return shouldRetry
}
