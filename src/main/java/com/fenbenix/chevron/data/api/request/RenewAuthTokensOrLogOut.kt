/*
 * Renews the access and refresh token pair through the UpdateToken GraphQL mutation and saves the
 * returned pair through localUserHelper. Transport failures become FenbenixException values, and
 * GraphQL errors go through FenbenixErrorParser. If the response has no token container, the
 * function reports a non-fatal error, clears stored user data and throws. The new pair is saved
 * only on the success path.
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

internal suspend fun BaseFenbenixApi.renewAuthTokensOrLogOut(currentTokens: TokensPair) {
    val response = apolloClient.mutation(UpdateToken(
            RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken
            )
    )).execute()
    // If the coroutine was cancelled while the request ran, yield throws CancellationException
    // here, so no tokens are saved.
    yield()
    val apolloException = response.exception
    if (apolloException != null) {
        ApiMiscUtils.apolloExceptionCause(
                UpdateToken.Data::class.java,
                apolloException
        )
        val exception = when {
            // The SSL case must come before the general network case, because when takes the first
            // branch that matches.
            apolloException is ApolloNetworkException && apolloException.cause is SSLPeerUnverifiedException -> 
                FenbenixException.SSL_PINNING_ERROR
            apolloException is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
            // An HTTP 403 is read as maintenance mode; any other HTTP status falls through to
            // API_FAIL.
            apolloException is ApolloHttpException && apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> 
                FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
        throw exception
    }
    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    val data = response.data ?: throw FenbenixException.API_FAIL
    
    val renewTokens: UpdateToken.AuthTokenContainer? = data.renewAuthTokens?.authTokenContainer
    if (renewTokens != null) {
        localUserHelper.saveTokens(
                TokensPair(
                        token = renewTokens.accessToken,
                        refreshToken = renewTokens.refreshToken
                )
        )
    } else {
        // With no renewed pair the session cannot continue, so stored user data is cleared before
        // the caller gets API_FAIL.
        val exception = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(exception, emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
