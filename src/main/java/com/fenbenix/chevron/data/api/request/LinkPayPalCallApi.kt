package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.utils.NonFatalLogger
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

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
    yield()

    val exception = response.exception
    if (exception != null) {
        ApolloExceptionMapper.map(UpdateToken.Data::class.java, exception)
        // Map transport failures to app-level exceptions
        throw when (exception) {
            is ApolloNetworkException -> {
                // An unverified peer certificate is reported as a pinning failure, kept apart from
                // plain network loss.
                when (exception.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                if (exception.statusCode == 403) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }
    }

    val errors = response.errors
    // GraphQL errors are checked before data, so a partial response with errors never updates the
    // stored tokens.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = response.data

    // Null data without errors still fails, leaving the stored tokens unchanged.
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
        fenbenixApi.localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
