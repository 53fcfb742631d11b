/*
 * Sends the UpdateToken mutation with the current access and refresh tokens, and either saves the
 * renewed pair or throws a FenbenixException. Checks run in a fixed order: transport exception,
 * then GraphQL errors, then missing data, then a missing token container, which also clears local
 * user data. Success is signalled only by returning without throwing.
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

// Renews the auth tokens and stores them; logs the user out when no tokens come back.
suspend fun BaseFenbenixApi.requestReceiptSummariesCoroutine(currentTokens: TokensPair) {
    val request = UpdateToken(
        RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )
    // yield() throws if the coroutine was cancelled during the request, so a cancelled caller
    // never reaches the token save below.
    val response = apolloClient.mutation(request).execute().also { yield() }

    response.exception?.let { apolloException ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)?.localizedMessage
        // First match wins: a network failure caused by SSLPeerUnverifiedException gives
        // SSL_PINNING_ERROR, any other network failure gives NETWORK_FAIL, HTTP 403 gives
        // MAINTENANCE_MODE, and anything else, such as HTTP 500, gives API_FAIL.
        val e = when {
            apolloException is ApolloNetworkException -> {
                if (apolloException.cause is SSLPeerUnverifiedException)
                    FenbenixException.SSL_PINNING_ERROR
                else
                    FenbenixException.NETWORK_FAIL
            }

            apolloException is ApolloHttpException && apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
        throw e
    }
    // Check for GraphQL errors returned by the server.
    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        val parsedError = FenbenixErrorParser.getFenbenixException(errors)
        throw parsedError
    }


    val data = response.data
    // Null data with no errors gives API_FAIL but leaves stored user data in place, unlike the
    // branch below.
    if (data == null) {
        throw FenbenixException.API_FAIL
    }
    // also returns the non-null container, so the run block fires only when renewAuthTokens or its
    // container is null.
    data.renewAuthTokens?.authTokenContainer?.also { authTokenContainer ->
        localUserHelper.saveTokens(
            TokensPair(
                token = authTokenContainer.accessToken,
                refreshToken = authTokenContainer.refreshToken
            )
        )
    } ?: run {
        val e = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(e, emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
