/*
 * Sends the token-renewal mutation with the given pair and either stores the returned tokens or
 * throws a FenbenixException. The response is checked in a fixed order: transport exception, then
 * GraphQL errors, then missing data, then a missing renewal payload. The first problem found
 * decides which exception is thrown. Only the missing-payload case also clears local user data
 * before throwing.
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
 * Renews the session with the given token pair and stores the returned pair. Every failure ends in
 * a thrown FenbenixException.
 */
suspend fun linkGiftCardCallApi(
    fenbenixApi: BaseFenbenixApi,
    tokens: TokensPair
) {
    val response = fenbenixApi.apolloClient
        .mutation(UpdateToken(RenewAuthTokensInput(tokens.token, tokens.refreshToken)))
        .execute()
    // yield() lets a pending cancellation take effect right after the network call, so a cancelled
    // coroutine stops before any tokens are saved.
    yield()

    val exception = response.exception
    if (exception != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)
        // Map transport failures to app-level exceptions
        throw when (exception) {
            is ApolloNetworkException -> {
                // An SSL peer-verification failure inside a network exception is reported apart
                // from other connectivity failures.
                when (exception.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                // Only HTTP 403 maps to maintenance mode. For example, a 500 or 401 becomes
                // API_FAIL.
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
        // Clearing user data before throwing ends the whole local session, not just this call.
        fenbenixApi.localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
