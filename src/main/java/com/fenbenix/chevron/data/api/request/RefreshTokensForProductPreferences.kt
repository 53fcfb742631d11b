/*
 * Renews the session by sending the UpdateToken mutation built from the caller's current pair.
 * Checks then run in a fixed order: transport exception, then GraphQL errors, then missing data,
 * then a missing token container. The first stage that fails decides which FenbenixException is
 * thrown. localUserHelper is the only state touched: tokens are saved on success, and user data is
 * cleared when no tokens come back.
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
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

/**
 * Renews the auth tokens from the current pair. On success the new pair is stored; on any failure
 * a FenbenixException is thrown.
 */
internal suspend fun BaseFenbenixApi.refreshTokensForProductPreferences(
        currentTokens: TokensPair,
) {
    val mutationRequest = UpdateToken(
            RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken
            )
    )

    // yield() after execute is a cancellation point, so a cancelled caller stops here before any
    // response handling or token write.
    val response = apolloClient.mutation(mutationRequest)
            .execute()
            .also {
                yield()
            }

    response.exception?.let {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)?.localizedMessage

        // A network exception caused by SSLPeerUnverifiedException maps to SSL_PINNING_ERROR, and
        // other network causes map to NETWORK_FAIL. HTTP 403 maps to MAINTENANCE_MODE, and every
        // other status or exception type maps to API_FAIL.
        throw when (it) {
            is ApolloNetworkException -> {
                when (it.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }
            is ApolloHttpException -> when (it.statusCode) {
                403 -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
            else -> FenbenixException.API_FAIL
        }
    }

    val errors = response.errors
    // A null or empty list passes, but any single error throws the parser's exception even when
    // data is also present.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = response.data ?: run {
        throw FenbenixException.API_FAIL
    }

    val renewAuthTokensResponse = data.renewAuthTokens
    val tokens = renewAuthTokensResponse?.authTokenContainer
    tokens?.let {
        localUserHelper.saveTokens(TokensPair(tokens.accessToken, tokens.refreshToken))
    } ?: run {
        // Without renewed tokens the session cannot continue, so the user is logged out.
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        // User data is cleared before the throw, so the caller gets API_FAIL with the stored
        // session already gone.
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }

}
