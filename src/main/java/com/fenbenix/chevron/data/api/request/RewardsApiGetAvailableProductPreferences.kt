/*
 * Sends the token-renewal mutation built from the caller's current pair and checks the response in
 * a fixed order: transport exception first, then GraphQL errors, then missing data. Only after all
 * three pass is the renewed pair stored through localUserHelper. Each failure reaches the caller
 * as a thrown FenbenixException, and nothing is returned on success.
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
internal suspend fun BaseFenbenixApi.getAvailableProductPreferencesCall(currentTokens: TokensPair) {
    // The yield() after execute is a cancellation point, so a cancelled caller stops here before
    // any token is saved or cleared.
    val apiResponse = apolloClient.mutation(UpdateToken(RenewAuthTokensInput(currentTokens.token, currentTokens.refreshToken))).execute().also { yield() }

    if (apiResponse.exception != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apiResponse.exception!!)?.localizedMessage
        when {
            apiResponse.exception is ApolloNetworkException -> {
                // A network exception caused by SSLPeerUnverifiedException, a failed peer
                // certificate check, becomes SSL_PINNING_ERROR; every other cause becomes
                // NETWORK_FAIL.
                throw when ((apiResponse.exception as ApolloNetworkException).cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }
            // Only HTTP 403 maps to MAINTENANCE_MODE; any other status or exception type falls
            // through to API_FAIL.
            apiResponse.exception is ApolloHttpException && (apiResponse.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN -> throw FenbenixException.MAINTENANCE_MODE
            else -> throw FenbenixException.API_FAIL
        }
    }

    val errors = apiResponse.errors
    // A null list and an empty list both pass. A non-empty list throws here even when data is also
    // present.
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
            // Clearing runs before the throw, so the caller receives API_FAIL with the stored user
            // data already removed.
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    }
}
