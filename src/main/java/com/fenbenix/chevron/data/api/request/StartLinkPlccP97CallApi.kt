/*
 * Sends the UpdateToken mutation with the current token pair through the shared apolloClient and
 * turns the response into either stored tokens or a thrown FenbenixException. The checks run in a
 * fixed order: transport exception first, then GraphQL errors, then missing data, and
 * renewAuthTokens is read only after all three pass. A normal return therefore means
 * localUserHelper has saved the new pair, and every other outcome throws.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.api.ApolloResponse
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
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

/**
 * Renews the auth tokens and stores the new pair; logs the user out when the server returns none.
 */
internal suspend fun BaseFenbenixApi.startLinkPlccP97Call(tokens: TokensPair): Unit = coroutineScope {
    val response: ApolloResponse<UpdateToken.Data> = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(tokens.token, tokens.refreshToken)
        )
    )
        .execute()
    // yield() throws if the coroutine was cancelled during the request, so a cancelled caller
    // never goes on to save or clear tokens.
    yield()

    val exception = response.exception
    if (exception != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)?.localizedMessage
        throw when {
            exception is ApolloNetworkException -> {
                val cause = exception.cause
                // An unverified SSL peer inside a network exception is reported as a pinning error
                // rather than as a plain loss of connectivity.
                if (cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }
            exception is ApolloHttpException -> {
                // Only status 403 maps to maintenance mode; any other status, for example 500,
                // becomes API_FAIL.
                if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }
            else -> FenbenixException.API_FAIL
        }
    }

    val errors = response.errors
    // An empty errors list counts as success, the same as null, so only a list with at least one
    // error is parsed into an exception.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = response.data
    if (data == null) {
        throw FenbenixException.API_FAIL
    }

    // Store the renewed tokens, or log out when none came back
    data.renewAuthTokens?.let {
        val newTokens = TokensPair(
            token = it.authTokenContainer.accessToken,
            refreshToken = it.authTokenContainer.refreshToken
        )
        localUserHelper.saveTokens(newTokens)
    } ?: run {
        val message = "ERROR! UpdateTokenMutation returned null. Logging out."
        NonFatalLogger.reporter?.invoke(IllegalStateException(message), emptyMap())
        localUserHelper.clearUserData()
        // The stored user data is cleared before this throw, so a caller that catches it finds no
        // saved session left.
        throw FenbenixException.API_FAIL
    }

}
