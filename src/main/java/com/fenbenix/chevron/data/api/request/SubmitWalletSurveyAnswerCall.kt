/*
 * Sends the token-renewal mutation built from the given access and refresh tokens and stores the
 * returned pair through localUserHelper. Failures are checked in a fixed order. An Apollo
 * exception comes first: an SSL peer failure, another network failure, HTTP 403 or anything else.
 * GraphQL errors come next, then the data payload. A reply with no renewed tokens clears user data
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
 * Renews the auth tokens from [currentTokens] and stores the new pair.
 * When the server returns no tokens, the user data is cleared and the call fails.
 */
suspend fun BaseFenbenixApi.submitWalletSurveyAnswerCall(currentTokens: TokensPair) {
    val result = apolloClient.mutation(UpdateToken(
        input = RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )).execute()

    //Check for coroutine cancellation
    yield()

    // An exception is checked before GraphQL errors, and both before data, so partial data is
    // never saved alongside an error.
    when  {
        result.exception != null -> {
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, result.exception!!)

            throw when {
                result.exception is ApolloNetworkException -> {
                    if ((result.exception as ApolloNetworkException).cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else
                        FenbenixException.NETWORK_FAIL
                }
                // A 403 on renewal maps to maintenance mode instead of a generic API failure.
                result.exception is ApolloHttpException && (result.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN ->
                    FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
        }
        !result.errors.isNullOrEmpty() -> {
            throw FenbenixErrorParser.getFenbenixException(result.errors!!)
        }
        result.data != null -> {
            // The new access and refresh tokens are saved together as one pair; a null result is
            // reported, logs the user out and fails.
            result.data!!.renewAuthTokens?.apply {
                localUserHelper.saveTokens(TokensPair(authTokenContainer.accessToken, authTokenContainer.refreshToken))
            } ?: run {
                NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
                localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
        }
        else -> {
            // Covers a reply with no exception, no errors and no data.
            throw FenbenixException.API_FAIL
        }
    }
}
