/*
 * Builds the renewal mutation from the given token and refresh token and executes it through
 * apolloClient. It then screens the response in a fixed sequence: transport exception, then
 * GraphQL errors, then null data. Only a response that passes all three has its renewed pair
 * written through localUserHelper. Every failure is thrown as a FenbenixException, and success
 * returns nothing.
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

// Renews the auth tokens; when the server returns none, the user data is cleared and the call fails.
internal suspend fun BaseFenbenixApi.getRewardOfferByIdCall(currentTokens: TokensPair) {
    // The yield() is a cancellation point after the network call, so a cancelled coroutine exits
    // before touching stored tokens.
    val apiResponse = apolloClient.mutation(UpdateToken(RenewAuthTokensInput(currentTokens.token, currentTokens.refreshToken))).execute().also { yield() }

    if (apiResponse.exception != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apiResponse.exception!!)?.localizedMessage
        when {
            apiResponse.exception is ApolloNetworkException -> {
                // SSLPeerUnverifiedException as the cause means the server certificate was not
                // verified, reported as SSL_PINNING_ERROR; other causes give NETWORK_FAIL.
                throw when ((apiResponse.exception as ApolloNetworkException).cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }
            // Status 403 alone means MAINTENANCE_MODE; for example, a 500 response lands in the
            // API_FAIL branch.
            apiResponse.exception is ApolloHttpException && (apiResponse.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN -> throw FenbenixException.MAINTENANCE_MODE
            else -> throw FenbenixException.API_FAIL
        }
    }

    val errors = apiResponse.errors
    // Any non-empty error list wins over the data, which is not read when errors exist.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    if (apiResponse.data == null) {
        throw FenbenixException.API_FAIL
    } else {
        val renewAuthTokens = (apiResponse.data as UpdateToken.Data).renewAuthTokens
        if (renewAuthTokens != null) {
            localUserHelper.saveTokens(TokensPair(renewAuthTokens.authTokenContainer.accessToken, renewAuthTokens.authTokenContainer.refreshToken))
        } else {
            NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
            // Stored user data is removed before API_FAIL propagates.
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    }
}
