/*
 * Exchanges the current token pair for a renewed one through an UpdateToken mutation and, on
 * success, replaces the locally saved tokens. It returns nothing, and every failure path throws a
 * FenbenixException. The checks run in order: transport exception, then GraphQL errors, then
 * payload contents.
 */
package com.fenbenix.chevron.data.api.request

import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.utils.NonFatalLogger
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

suspend fun BaseFenbenixApi.userHomeInfoCallApi(currentTokens: TokensPair) {
    val updateToken = UpdateToken(
        RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )

    val result = apolloClient.mutation(updateToken).execute()
    // This is a suspension point after the request: if the calling job was cancelled in the
    // meantime, a CancellationException is thrown here and the tokens are not touched.
    yield()
    result.exception?.let { error ->
        ApiMiscUtils.apolloExceptionCause(
            UpdateToken.Data::class.java,
            error
        )?.localizedMessage
        // For example, an ApolloHttpException with status 403 maps to MAINTENANCE_MODE, while
        // status 500 falls through to API_FAIL.
        throw when {
            error is ApolloNetworkException ->
                if (error.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                else FenbenixException.NETWORK_FAIL

            error is ApolloHttpException && error.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    // Server-side GraphQL errors take precedence over any data that came back with them.
    result.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    // Saved tokens change only when renewAuthTokens is present.
    result.data?.let { data ->
        data.renewAuthTokens?.let { renewAuthTokens ->
            localUserHelper.saveTokens(
                TokensPair(
                    token = renewAuthTokens.authTokenContainer.accessToken,
                    refreshToken = renewAuthTokens.authTokenContainer.refreshToken
                )
            )
        } ?: run {
            val errorMsg = "ERROR! UpdateTokenMutation returned null. Logging out."
            NonFatalLogger.reporter?.invoke(
                IllegalStateException(errorMsg),
                emptyMap()
            )
            // Clearing user data here logs the user out, unlike the null-data case below, which
            // throws without clearing anything.
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    } ?: run {
        // Reached when the response has no exception, no non-empty error list and no data.
        throw FenbenixException.API_FAIL
    }
}
