/*
 * Renews the stored access and refresh token pair by sending the current pair through a GraphQL
 * mutation on the api's Apollo client. After the call returns, transport exceptions and GraphQL
 * errors are mapped to FenbenixException values before any data is read. On success the new pair
 * is saved through the api's localUserHelper; a response without renewed tokens clears user data
 * and throws.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

class RenewTokensAction(
    private val api: BaseFenbenixApi,
    private val currentTokens: TokensPair,
) {
    suspend operator fun invoke(scope: CoroutineScope): Unit = with(api) {
        val updateTokenResponse = apolloClient.mutation(
            UpdateToken(
                RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken
                )
            )
        ).execute()
        // yield lets a cancelled calling coroutine stop here, after the network call but before
        // any tokens are saved.
        yield()

        updateTokenResponse.exception?.let { exception ->
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)?.localizedMessage
            // Order matters: the SSL pinning case must precede the general network case, because
            // both match ApolloNetworkException.
            throw when {
                exception is ApolloNetworkException &&
                        exception.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                exception is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
                // Only HTTP 403 maps to maintenance mode; any other HTTP status falls through to
                // API_FAIL.
                exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
        }
        // A non-empty GraphQL error list causes a throw even when data is also present.
        if (updateTokenResponse.errors?.isNotEmpty() == true) {
            throw FenbenixErrorParser.getFenbenixException(updateTokenResponse.errors!!)
        }

        val data = updateTokenResponse.data ?: throw FenbenixException.API_FAIL
        data.renewAuthTokens?.let { token ->
            localUserHelper.saveTokens(
                TokensPair(
                    token.authTokenContainer.accessToken,
                    token.authTokenContainer.refreshToken
                )
            )
        } ?: run {
            // No renewed tokens: report the failure and log the user out
            val exception =
                IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
            NonFatalLogger.reporter?.invoke(exception, emptyMap())
            // User data is cleared before throwing, so the caller sees API_FAIL with the session
            // already removed.
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    }

}
