/*
 * Renews the auth token pair by sending the current access and refresh tokens through the
 * UpdateToken mutation, then either saves the returned pair or throws a FenbenixException. Checks
 * run in a fixed order: transport exception, GraphQL errors, missing data, and a missing token
 * container, which also clears local user data.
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

/**
 * Performs the same token renewal as the UpdateToken mutation flow. It saves the new tokens or
 * throws a FenbenixException.
 */
internal suspend fun BaseFenbenixApi.callLinkSafewayApi(
    currentTokens: TokensPair,
) {
    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken,
            ),
        ),
    ).execute()

    // Throws if the calling coroutine was cancelled while the request was running, so a cancelled
    // caller never reaches the token handling below.
    yield() // Cancellation Boundary after awaiting Network call

    val exception = response.exception
    if (exception != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)
            ?.localizedMessage

        // An unverified SSL peer maps to SSL_PINNING_ERROR, other network failures to
        // NETWORK_FAIL, HTTP 403 to MAINTENANCE_MODE, and anything else, such as HTTP 500, to
        // API_FAIL.
        throw when {
            exception is ApolloNetworkException -> {
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }

            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                // A 403 from the backend is reported as maintenance mode
                FenbenixException.MAINTENANCE_MODE
            }

            else -> {
                FenbenixException.API_FAIL
            }
        }
    }

    val errors = response.errors
    // GraphQL errors take precedence over any data in the same response; the parser chooses the
    // exception from the error list.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val response200Data = response.data
    if (response200Data == null) {
        throw FenbenixException.API_FAIL
    }

    // Success requires both renewAuthTokens and authTokenContainer to be non-null; the new pair
    // replaces the saved tokens.
    response200Data.renewAuthTokens?.authTokenContainer?.let { authTokenContainer ->
        val tokensPairFromResponse = TokensPair(
            authTokenContainer.accessToken,
            authTokenContainer.refreshToken,
        )
        localUserHelper.saveTokens(tokensPairFromResponse)

        return
    }

    // Data without a token container is reported as non-fatal, the local user data is cleared, and
    // the call fails.
    val loggableException =
        IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
    NonFatalLogger.reporter?.invoke(loggableException, emptyMap())
    localUserHelper.clearUserData()
    throw FenbenixException.API_FAIL
}
