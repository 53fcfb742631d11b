/*
 * Sends the current access and refresh tokens through the UpdateToken GraphQL mutation and stores
 * the pair that comes back. Failures are checked in a fixed order: transport exceptions, then
 * GraphQL errors, then missing data, then missing renewed tokens. Only a response that passes all
 * four checks reaches saveTokens.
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

suspend fun BaseFenbenixApi.startIdentityVerificationCall(currentTokens: TokensPair) {
    val apolloResponse = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken
            ))
    ).execute()

    // yield() checks for cancellation after the network call, so a cancelled caller stops here
    // before any token is saved or cleared.
    yield()

    val apiError = apolloResponse.exception
    if (apiError != null) {
        apolloResponse.exception?.let {
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)?.localizedMessage
        }
        // A network failure caused by SSLPeerUnverifiedException maps to SSL_PINNING_ERROR, and an
        // HTTP 403 maps to MAINTENANCE_MODE. Other network failures become NETWORK_FAIL, and
        // everything else becomes API_FAIL.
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

    val data = apolloResponse.data ?: throw FenbenixException.API_FAIL
    val renewAuthTokens = data.renewAuthTokens
    if (renewAuthTokens == null) {
        // No renewed tokens: report it and log the user out
        val e = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(e, emptyMap())
        // User data is cleared before throwing, so the caller receives API_FAIL with the local
        // session already gone.
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
    renewAuthTokens.authTokenContainer.run { localUserHelper.saveTokens(TokensPair(accessToken, refreshToken)) }
}
