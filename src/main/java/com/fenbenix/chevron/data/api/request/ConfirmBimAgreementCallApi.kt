/*
 * Renews the access and refresh tokens through a GraphQL mutation on the receiver's apolloClient,
 * then persists the result through localUserHelper. The response is checked in a fixed order:
 * transport exception, GraphQL errors, absent data, then absent renewal. The first of these that
 * applies throws a FenbenixException, and a null renewal also wipes stored user data first.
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
 * Runs the UpdateToken mutation with the current token pair and stores the renewed pair; every
 * failure ends in a FenbenixException.
 */
internal suspend fun BaseFenbenixApi.confirmBimAgreementCallApi(
    currentTokens: TokensPair
) {

    val response = apolloClient
        .mutation(
            UpdateToken(
                RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken,
                )
            )
        )
        .execute()

    // yield throws CancellationException if the calling coroutine was cancelled during the
    // request, so nothing is handled or saved after cancellation.
    yield()

    response.exception?.let { apolloException: com.apollographql.apollo.exception.ApolloException ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)?.localizedMessage

        throw when (apolloException) {
            is ApolloNetworkException -> {
                // A failed certificate-pin check arrives as the cause of the network exception,
                // which separates it from ordinary connectivity loss.
                if (apolloException.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }

            is ApolloHttpException -> {
                // Only status 403 means maintenance; 401 or 500, for example, fall through to
                // API_FAIL.
                if (apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }
    }

    // An empty error list counts as success, so processing goes on to the data.
    response.errors?.takeIf { it.isNotEmpty() }?.let { graphQlErrors ->
        throw FenbenixErrorParser.getFenbenixException(graphQlErrors)
    }

    val responseData = response.data ?: run {
        throw FenbenixException.API_FAIL
    }

    responseData.renewAuthTokens?.let { mutation ->
        val container = mutation.authTokenContainer
        localUserHelper.saveTokens(
            TokensPair(
                token = container.accessToken,
                refreshToken = container.refreshToken
            )
        )
    } ?: run {
        NonFatalLogger.reporter?.invoke(
            IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."),
            emptyMap()
        )
        // Clearing comes before the throw, so the caller sees both the error and a logged-out
        // user.
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
