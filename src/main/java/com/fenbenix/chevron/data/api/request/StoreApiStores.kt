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

/**
 * Renews the auth tokens with the `UpdateToken` mutation and saves the returned pair.
 * Failures are mapped to [FenbenixException]; when no tokens come back the local user is
 * cleared and [FenbenixException.API_FAIL] is thrown.
 */
suspend fun BaseFenbenixApi.renewTokens(currentTokens: TokensPair) {
    val response = apolloClient
        .mutation(
            mutation = UpdateToken(
                input = RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken
                )
            )
        )
        .execute()

    // Suspension point so a pending cancellation is seen before the response is handled.
    yield()

    // Transport and HTTP failures are checked first, so GraphQL errors and data are only read from
    // a response that actually arrived.
    response.exception?.let {
        throw when {
            it is ApolloNetworkException -> {
                // A network failure caused by SSLPeerUnverifiedException is reported as a pinning
                // error, not a plain network failure.
                if (it.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                else FenbenixException.NETWORK_FAIL
            }
            // HTTP 403 means maintenance mode; any other status or exception becomes API_FAIL.
            it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }

    response.errors?.let {
        // An empty error list is not a failure; only a non-empty one is thrown.
        if (it.isNotEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(it)
        }
    }

    val data = response.data ?: run {
        throw FenbenixException.API_FAIL
    }

    val newTokens = data.renewAuthTokens
    if (newTokens != null) {
        localUserHelper.saveTokens(
            TokensPair(
                token = newTokens.authTokenContainer.accessToken,
                refreshToken = newTokens.authTokenContainer.refreshToken
            )
        )
    } else {
        // No tokens came back: report it, clear the local user data and fail.
        val nullTokensError = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(nullTokensError, emptyMap())
        // User data is cleared before the throw, so callers get API_FAIL with the user already
        // logged out.
        localUserHelper.clearUserData(null)
        throw FenbenixException.API_FAIL
    }
}
