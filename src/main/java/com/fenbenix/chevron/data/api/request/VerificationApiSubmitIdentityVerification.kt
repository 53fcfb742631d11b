/*
 * Renews the auth token pair with the UpdateToken mutation, using the caller's current tokens, and
 * saves the returned pair locally. Errors are raised as FenbenixException in this order: transport
 * failure, GraphQL errors, null data, then null renewAuthTokens. Only a complete response
 * overwrites the stored tokens.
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

suspend fun BaseFenbenixApi.submitIdentityVerificationCall(currentTokens: TokensPair) {
    val apolloResponse = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken
            ))
    ).execute()

    // A cancelled coroutine throws at yield(), before any local token state is touched.
    yield()

    val apiError = apolloResponse.exception
    if (apiError != null) {
        apolloResponse.exception?.let {
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)?.localizedMessage
        }
        // A 403 status is read as MAINTENANCE_MODE, and an SSL peer verification failure inside a
        // network error is read as SSL_PINNING_ERROR. Any other network error becomes
        // NETWORK_FAIL, and every remaining exception becomes API_FAIL.
        val exceptionType = when (apiError) {
            is ApolloNetworkException -> if (apiError.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
            is ApolloHttpException -> if (apiError.statusCode == HttpURLConnection.HTTP_FORBIDDEN) FenbenixException.MAINTENANCE_MODE else FenbenixException.API_FAIL
            else -> FenbenixException.API_FAIL
        }
        throw exceptionType
    }

    val graphErrors = apolloResponse.errors
    if (!graphErrors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(graphErrors)
    }

    // A response with no exception, no errors and no data still fails as API_FAIL.
    val data = apolloResponse.data ?: throw FenbenixException.API_FAIL
    val renewAuthTokens = data.renewAuthTokens
    if (renewAuthTokens == null) {
        // No renewed tokens: report it and log the user out
        val e = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(e, emptyMap())
        // Because local user data is wiped here, a null renewal result leaves the user logged out
        // as well as failing the call.
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
    renewAuthTokens.authTokenContainer.run { localUserHelper.saveTokens(TokensPair(accessToken, refreshToken)) }
}
