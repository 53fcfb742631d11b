/*
 * Renews the auth token pair by sending the current access and refresh tokens in the UpdateToken
 * GraphQL mutation, then persists the pair the server returns through localUserHelper. The checks
 * run in a fixed order: transport exception, GraphQL errors, missing data, and finally a missing
 * renewAuthTokens field. The first check that matches throws. Only a non-null renewAuthTokens
 * reaches saveTokens, while a null field clears local user data before throwing.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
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
import kotlinx.coroutines.yield

/**
 * Exchanges the current pair through UpdateToken and saves the returned pair. Each failure path
 * throws a FenbenixException.
 */
suspend fun BaseFenbenixApi.renewTokensForSmsOtp(currentTokens: TokensPair) {
    val call: ApolloCall<UpdateToken.Data>
    val response: ApolloResponse<UpdateToken.Data>

    call = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken
            )
        )
    )

    response = call.execute()
    // Checking for cancellation right after the network call keeps a cancelled caller from saving
    // or clearing tokens based on this response.
    yield()  // <- cancellation point

    if (response.exception != null) {
        val e = response.exception!!

        // Only the message of the mapped error is read; the result is not used further
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, e)?.localizedMessage

        throw when (e) {
            is ApolloNetworkException -> {
                // An unverified peer certificate behind the network failure is reported as a
                // pinning error instead of a plain connectivity failure.
                if (e.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
            }

            is ApolloHttpException -> {
                // For example, status 403 maps to MAINTENANCE_MODE, while 401 or 500 fall through
                // to API_FAIL.
                if (e.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }

            else -> {
                FenbenixException.API_FAIL
            }
        }
    }

    val responseErrors = response.errors
    // Errors are checked before data, so a response that carries partial data along with errors
    // still throws.
    if (!responseErrors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(responseErrors)
    }

    if (response.data == null) {
        throw FenbenixException.API_FAIL
    }

    val renewAuthTokens = response.data?.renewAuthTokens

    if (renewAuthTokens != null) {
        localUserHelper.saveTokens(
            TokensPair(
                token = renewAuthTokens.authTokenContainer.accessToken,
                refreshToken = renewAuthTokens.authTokenContainer.refreshToken,
            )
        )
    } else {
        // The report is sent and user data is cleared before the throw, so the caller receives
        // API_FAIL with the local session already gone.
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
