/*
 * Runs the GetReceiptDetails query with the stored access token and recovers once from an expired
 * token. requestReceiptCall maps transport exceptions and GraphQL errors to FenbenixException and
 * keeps the maintenance flag in step with each outcome. On an expiry error it coordinates a
 * renewal through the shared BaseFenbenixApi.updateTokenMutex, so that only one coroutine renews
 * while the others wait. It then retries through executeWithNewToken, which has no retry of its
 * own, so a call is sent at most twice. requestReceiptCallApi is a separate token-renewal routine
 * with the same steps as the UpdateToken handling above.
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
import com.apollographql.apollo.api.http.HttpHeader
import com.fenbenix.chevron.GetReceiptDetails
import com.fenbenix.chevron.data.api.FenbenixError
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

/**
 * Sends the UpdateToken mutation with the current pair and saves the renewed pair. Every failure
 * path ends in a thrown FenbenixException.
 */
internal suspend fun BaseFenbenixApi.requestReceiptCallApi(currentTokens: TokensPair) {
    val mutation = UpdateToken(
        input = RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )
    val mutationResponse = apolloClient.mutation(mutation).execute()
    yield() // in case the coroutine has been cancelled
    mutationResponse.exception?.let { apolloException ->
        val error = ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)
        error?.localizedMessage
        when {
            apolloException is ApolloNetworkException -> if (apolloException.cause is SSLPeerUnverifiedException) {
                FenbenixException.SSL_PINNING_ERROR
            } else {
                FenbenixException.NETWORK_FAIL
            }
            (apolloException is ApolloHttpException && apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN) -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }?.let{ throw it }

    // throw mutationResponse.errors
    mutationResponse.errors.takeIf { !it.isNullOrEmpty() }?.let { apolloError ->
        throw FenbenixErrorParser.getFenbenixException(apolloError)
    }

    mutationResponse.data?.let { data ->
        UpdateToken.Data::class.qualifiedName
        data.renewAuthTokens?.apply {
            val newTokens = TokensPair(
                token = authTokenContainer.accessToken,
                refreshToken = authTokenContainer.refreshToken
            )
            localUserHelper.saveTokens(newTokens)
        } ?: run {
            IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.").also {
                NonFatalLogger.reporter?.invoke(it, emptyMap())
                localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
        }
    } ?: run {
        UpdateToken.Data::class.qualifiedName
        throw FenbenixException.API_FAIL
    }
}

/**
 * Returns the receipt data or throws a FenbenixException; a logout error clears the user data, and
 * an expired token leads to one renewal attempt and one retry.
 */
@Suppress("DuplicatedCode")
internal suspend fun BaseFenbenixApi.requestReceiptCall(call: ApolloCall<GetReceiptDetails.Data>): GetReceiptDetails.Data {
    // Waits until any token update in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // This snapshot is compared later against the stored tokens to tell whether another caller has
    // already renewed them.
    val tokens = localUserHelper.getTokens()
    // With no stored token the request is sent without an Authorization header.
    tokens?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }
    try {
        // The yield lets a cancellation that arrived during the request surface before the
        // response is used.
        return with(call.execute().also { yield() }) {
            exception?.let { exception ->
                throw when {
                    exception is ApolloNetworkException && exception.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    exception is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
                    exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                    else -> FenbenixException.API_FAIL
                }
            }

            errors?.takeIf { it.isNotEmpty() }?.let { throw FenbenixErrorParser.getFenbenixException(it) }

            data?.also {
                maintenanceModeManager.setMaintenanceMode(false)
            } ?: throw FenbenixException.API_FAIL
        }
    } catch (se: FenbenixException) {
        var isAuthTokenExpiredError = false
        // The flag becomes true if any error is a maintenance error, and false otherwise,
        // including for non-maintenance failures.
        maintenanceModeManager.setMaintenanceMode(se.errors.any { it.isMaintenanceModeError() })
        // Order matters: a maintenance or logout error stops the scan and forbids a retry even if
        // an expiry error came earlier. For errors [expired, maintenance] the flag is set true,
        // then reset to false, so the error is rethrown.
        for (fenbenixError in se.errors) {
            if (fenbenixError.isMaintenanceModeError()) {
                isAuthTokenExpiredError = false
                break
            }

            if (fenbenixError.isLogOutError()) {
                val nonFatal = IllegalStateException(
                    "Logout error has been received while calling ${call.operation.name()}: $fenbenixError ",
                    se
                )
                NonFatalLogger.reporter?.invoke(nonFatal, mapOf())
                localUserHelper.clearUserData(fenbenixError)
                isAuthTokenExpiredError = false
                break
            }

            if (fenbenixError.isAuthTokenExpiredError()) {
                isAuthTokenExpiredError = true
            }
        }

        // Every failure is recorded here, including ones that go on to succeed on retry.
        analyticsHelper.recordNonFatal(se)

        if (!isAuthTokenExpiredError) {
            throw se
        }

        val newTokens = localUserHelper.getTokens()
        // If the stored token already differs from the snapshot, another caller has renewed it,
        // and this step goes straight to the retry.
        if (tokens?.token == newTokens?.token) {
            // tryLock lets one coroutine renew; the rest take the else branch and only wait for
            // the lock to be released.
            if (BaseFenbenixApi.updateTokenMutex.tryLock()) {
                try {
                    val lockedTokens = localUserHelper.getTokens()
                    // Tokens cleared in the meantime mean the user was logged out, so no renewal
                    // is attempted.
                    if (lockedTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // This check is repeated under the lock because the tokens may have
                        // changed between the first comparison and taking the lock.
                        if (lockedTokens.token == tokens?.token) {
                            // NonCancellable keeps the renewal running if the caller is cancelled
                            // partway through.
                            withContext(NonCancellable) { renewTokens(lockedTokens) }
                        }
                    } catch (e: FenbenixException) {
                        val nonFatal = IllegalStateException(
                            "Update token has failed. Logging out. Error code ${e.firstErrorCode}.",
                            e
                        )
                        NonFatalLogger.reporter?.invoke(nonFatal, mapOf())
                        // A failed renewal logs the user out, using the first error, or
                        // FenbenixError.API_FAIL when the exception carries none.
                        localUserHelper.clearUserData(e.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(e)
                        throw e
                    }
                } finally {
                    // The mutex is released in finally so that waiters at the withLock calls are
                    // not blocked forever after a throw.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            } else {
                // Another call is already updating the token; wait for it to finish
                BaseFenbenixApi.updateTokenMutex.withLock { }
            }
        }

        val newToken = localUserHelper.getTokens()?.token
        // Retrying with a missing or unchanged token would fail the same way, so the original
        // error is rethrown instead.
        if (newToken.isNullOrBlank() || newToken == tokens?.token) {
            throw se
        }

        return executeWithNewToken(call, newToken)
    }
}


/**
 * Sends the same operation again with the given token and applies the same error mapping. It has
 * no expiry handling, so a second expiry error is simply thrown.
 */
private suspend fun BaseFenbenixApi.executeWithNewToken(
    call: ApolloCall<GetReceiptDetails.Data>,
    token: String
): GetReceiptDetails.Data {
    val modifiedCall = call.copy()

    modifiedCall.httpHeaders(listOf(HttpHeader("Authorization", token)))

    try {
        return with(modifiedCall.execute().also { yield() }) {
            exception?.let { exception ->
                throw when {
                    exception is ApolloNetworkException && exception.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    exception is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
                    exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                    else -> FenbenixException.API_FAIL
                }
            }

            errors?.takeIf { it.isNotEmpty() }?.let { throw FenbenixErrorParser.getFenbenixException(it) }

            data?.also {
                // A successful retry clears any maintenance mode set by the first failure.
                maintenanceModeManager.setMaintenanceMode(false)
            } ?: throw FenbenixException.API_FAIL
        }
    } catch (se: FenbenixException) {
        maintenanceModeManager.setMaintenanceMode(se.errors.any { it.isMaintenanceModeError() })
        // The loop only acts on logout errors; a maintenance error ends it before any later logout
        // error is checked.
        for (fenbenixError in se.errors) {
            if (fenbenixError.isMaintenanceModeError()) {
                break
            }

            if (fenbenixError.isLogOutError()) {
                val nonFatal = IllegalStateException(
                    "Logout error has been received while calling ${call.operation.name()}: $fenbenixError ",
                    se
                )
                NonFatalLogger.reporter?.invoke(nonFatal, mapOf())
                localUserHelper.clearUserData(fenbenixError)
                break
            }
        }

        analyticsHelper.recordNonFatal(se)
        throw se
    }
}
