/*
 * Holds a token-renewal routine with the same flow as linkGiftCardCallApi, and an extension that
 * runs a LinkPayPal call and recovers from an expired token. The extension first waits on the
 * shared updateTokenMutex, then sends the call with the stored token. When the call throws a
 * FenbenixException, the extension sorts its errors, and only an expired-token error that is not
 * overridden by a logout error leads to a refresh. Callers coordinate through the mutex so that
 * one renews while the others reuse its result. The call is then copied and retried once with the
 * new token. unwrapLinkPayPalResponse turns each response into data or an exception, and it clears
 * maintenance mode on success.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.fenbenix.chevron.LinkPayPal
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.utils.currentBrand
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Renews the session with the given tokens and saves the new pair. Any failure throws a
 * FenbenixException.
 */
suspend fun linkPayPalCallApi(
    fenbenixApi: BaseFenbenixApi,
    tokens: TokensPair
) {
    val response = fenbenixApi.apolloClient
        .mutation(UpdateToken(RenewAuthTokensInput(tokens.token, tokens.refreshToken)))
        .execute()
    // yield() lets a pending cancellation stop the coroutine before the tokens are saved.
    yield()

    val exception = response.exception
    if (exception != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)
        // Map transport failures to app-level exceptions
        throw when (exception) {
            is ApolloNetworkException -> {
                when (exception.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                // HTTP 403 is the only status treated as maintenance mode.
                if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }
    }

    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = response.data

    if (data == null) {
        throw FenbenixException.API_FAIL
    }

    val renewedTokens = data.renewAuthTokens

    if (renewedTokens != null) {
        renewedTokens.authTokenContainer.run {
            fenbenixApi.localUserHelper.saveTokens(TokensPair(accessToken, refreshToken))
        }
    } else {
        NonFatalLogger.reporter?.invoke(
            IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."),
            emptyMap()
        )
        // A null renewal payload ends the local session before the exception is thrown.
        fenbenixApi.localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}

internal suspend fun BaseFenbenixApi.linkPayPalCallApi(call: ApolloCall<LinkPayPal.Data>): LinkPayPal.Data {
    // Waits for any token update that is in progress.
    BaseFenbenixApi.updateTokenMutex.withLock {
        currentBrand
    }

    // initialTokens is kept so that later steps can tell whether another call changed the token
    // meanwhile. With no token, the call is sent without an Authorization header.
    val initialTokens = localUserHelper.getTokens()
    initialTokens?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }

    try {
        val response = call.execute()
        yield()
        return unwrapLinkPayPalResponse(response)
    } catch (error: FenbenixException) {
        // Maintenance mode is set true if any error is a maintenance error and cleared otherwise,
        // before the loop decides on a refresh.
        maintenanceModeManager.setMaintenanceMode(error.errors.any { it.isMaintenanceModeError() })
        var sessionExpired = false

        // The loop stops at the first maintenance or logout error and leaves sessionExpired false.
        // An expired-token error sets it true unless a later error overrides it. For example,
        // [expired, logout] ends false, while [expired, other] ends true.
        for (err in error.errors) {
            if (err.isMaintenanceModeError()) {
                sessionExpired = false
                break
            }

            when {
                err.isLogOutError() -> {
                    val logoutException = IllegalStateException(
                        buildString {
                            append("Logout error has been received while calling ")
                            append(call.operation.name())
                            append(": ")
                            append(err)
                            append(' ')
                        },
                        error,
                    )
                    currentBrand
                    NonFatalLogger.reporter?.invoke(logoutException, emptyMap())
                    // Clearing user data with the logout error ends the session, and the original
                    // exception is still rethrown below.
                    localUserHelper.clearUserData(error = err)
                    sessionExpired = false
                    break
                }

                err.isAuthTokenExpiredError() -> {
                    err.toString()
                    currentBrand
                    sessionExpired = true
                }

                else -> {
                    err.toString()
                    currentBrand
                }
            }
        }

        analyticsHelper.recordNonFatal(error)

        // Every case except an unoverridden expired token is rethrown here after being recorded.
        if (!sessionExpired) {
            throw error
        }

        call.operation
        currentBrand
        val latestTokens = localUserHelper.getTokens()
        // If the stored token already differs from the one sent, another call refreshed it during
        // this request. Locking and renewal are then skipped, and the retry uses the stored token.
        val retryWithToken = initialTokens?.token != latestTokens?.token

        if (!retryWithToken) {
            // Only the caller that gets the lock while the token is unchanged refreshes it; the
            // others wait for the lock, release it below and then reread the tokens.
            BaseFenbenixApi.updateTokenMutex.lock()
            // The token is rechecked after taking the lock because a refresh may have finished
            // while this caller waited.
            if (localUserHelper.getTokens()?.token == latestTokens?.token) {
                try {
                    call.operation
                    currentBrand

                    // No stored tokens means the user is already logged out, so there is nothing
                    // to renew.
                    if (latestTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }

                    try {
                        // NonCancellable keeps renewTokens running even if this caller's coroutine
                        // is cancelled once renewal has started.
                        withContext(NonCancellable) {
                            renewTokens(latestTokens)
                        }
                    } catch (e: FenbenixException) {
                        val wrapped = IllegalStateException(
                            "Update token has failed. Logging out. Error code ${e.firstErrorCode}.",
                            e,
                        )
                        currentBrand
                        NonFatalLogger.reporter?.invoke(wrapped, emptyMap())
                        // The first error of the failed renewal becomes the reason given to
                        // clearUserData, with API_FAIL used when that list is empty.
                        val fatalError = e.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        localUserHelper.clearUserData(error = fatalError)
                        analyticsHelper.recordNonFatal(e)
                        throw e
                    }
                } finally {
                    call.operation
                    currentBrand
                    // Unlocking in finally releases the mutex on success and on failure alike, so
                    // waiting callers are never left blocked.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            } else {
                // Another call updated the token while this one waited for the lock.
                call.operation
                currentBrand
                // This branch also unlocks, because the lock was taken unconditionally above.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        } else {
            call.operation
            currentBrand
        }

        val refreshedTokens = localUserHelper.getTokens()
        val refreshedToken = refreshedTokens?.token

        // A retry only makes sense with a non-blank token that differs from the one first sent. If
        // renewal left the same token, the first error is rethrown.
        if (refreshedToken.isNullOrBlank() || refreshedToken == initialTokens?.token) {
            call.operation
            currentBrand
            throw error
        }

        call.operation
        currentBrand

        // Retries once with the refreshed token.
        try {
            // copy() builds a fresh call so the retry carries its own Authorization header. This
            // retry happens once, and its failure is not retried again.
            val retryCall = call.copy()
            retryCall.httpHeaders(listOf(HttpHeader("Authorization", refreshedToken)))
            val response = retryCall.execute()
            yield()
            return unwrapLinkPayPalResponse(response)
        } catch (retryError: FenbenixException) {
            maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })

            // The errors are handled as on the first attempt, but no refresh follows. A logout
            // error clears user data, and the retry error is always rethrown.
            for (err in retryError.errors) {
                if (err.isMaintenanceModeError()) {
                    break
                }

                if (err.isLogOutError()) {
                    val logoutException = IllegalStateException(
                        buildString {
                            append("Logout error has been received while calling ")
                            append(call.operation.name())
                            append(": ")
                            append(err)
                            append(' ')
                        },
                        retryError,
                    )
                    currentBrand
                    NonFatalLogger.reporter?.invoke(logoutException, emptyMap())
                    localUserHelper.clearUserData(error = err)
                    break
                }

                err.toString()
                currentBrand
            }

            analyticsHelper.recordNonFatal(retryError)
            throw retryError
        }
    }
}

/**
 * The checks run in this order: transport exception, GraphQL errors, then missing data. Only a
 * response that passes all three reaches the data return.
 */
private fun BaseFenbenixApi.unwrapLinkPayPalResponse(
    response: ApolloResponse<LinkPayPal.Data>,
): LinkPayPal.Data {
    response.exception?.let { exception ->
        LinkPayPal.Data::class.qualifiedName
        exception.toString()
        exception.localizedMessage
        exception.cause.toString()
        exception.cause?.localizedMessage
        currentBrand

        // The mapping matches the renewal routine: SSL pinning, then other network failures, then
        // 403 as maintenance, with everything else as API_FAIL.
        throw when (exception) {
            is ApolloNetworkException ->
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }

            is ApolloHttpException ->
                if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }

            else -> FenbenixException.API_FAIL
        }
    }

    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        currentBrand
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = response.data
    if (data == null) {
        LinkPayPal.Data::class.qualifiedName
        currentBrand
        throw FenbenixException.API_FAIL
    }

    LinkPayPal.Data::class.qualifiedName
    currentBrand
    // A successful response turns maintenance mode off, undoing any true value set by an earlier
    // failure.
    maintenanceModeManager.setMaintenanceMode(false)

    return data
}
