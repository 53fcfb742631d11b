/*
 * Renews the session's auth tokens. It sends the UpdateToken mutation, built from the given access
 * and refresh tokens, through the receiver's apolloClient, and on success stores the returned pair
 * through localUserHelper. Each failure is thrown as a FenbenixException, checked in a fixed
 * order: transport exception first, then GraphQL errors, then missing data, then a null renewal
 * result. Only the null-result path clears local user data before throwing.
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

@SuppressWarnings("NestedBlockDepth")
suspend fun BaseFenbenixApi.giftCardNumberCallApi(currentTokens: TokensPair) {
    val requestParams = UpdateToken(
        RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )
    val response = apolloClient.mutation(requestParams).execute()
    // Yields once before the response is handled
    yield()
    response.exception?.let {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)
        // Order matters here: the SSL check must come before the general ApolloNetworkException
        // branch, or a pinning failure would be reported as NETWORK_FAIL. An HTTP 403 status is
        // treated as maintenance mode.
        throw when {
            (it is ApolloNetworkException &&
                    it.cause is SSLPeerUnverifiedException) -> FenbenixException.SSL_PINNING_ERROR
            (it is ApolloNetworkException) -> FenbenixException.NETWORK_FAIL
            (it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN) -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    val errors = response.errors
    // A non-empty error list causes a throw even when data is also present.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    val data = response.data

    if (data == null) {
        throw FenbenixException.API_FAIL
    } else {
        when (val result = data.renewAuthTokens) {
            null -> {
                NonFatalLogger.reporter?.invoke(
                    IllegalStateException(
                        "ERROR! UpdateTokenMutation returned null. Logging out."
                    ),
                    emptyMap()
                )
                // Stored user data is cleared before throwing, which matches the reported message
                // about logging out.
                localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
            else -> {
                result.authTokenContainer
                    .run {
                        TokensPair(accessToken, refreshToken)
                    }
                    .also {
                        localUserHelper.saveTokens(it)
                    }
            }
        }
    }
}
