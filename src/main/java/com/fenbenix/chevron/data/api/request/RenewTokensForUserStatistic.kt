/*
 * Performs the same token renewal as the SMS OTP variant: it runs the UpdateToken mutation with
 * the current access and refresh tokens and stores the returned pair via localUserHelper. Failures
 * are checked in order (transport exception, then GraphQL errors, then null data, then null
 * renewAuthTokens), and the first match throws a FenbenixException. Nothing is saved unless
 * renewAuthTokens is present. A null renewAuthTokens also triggers a non-fatal report and wipes
 * local user data.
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
 * Sends the current pair to UpdateToken and stores the returned pair. Every failure path ends in a
 * thrown FenbenixException.
 */
suspend fun BaseFenbenixApi.renewTokensForUserStatistic(currentTokens: TokensPair) {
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
    // Cancellation is checked before any token state is touched, so a coroutine cancelled during
    // the request stops here.
    yield()  // <- cancellation point

    if (response.exception != null) {
        val e = response.exception!!

        // Only the message of the mapped error is read; the result is not used further
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, e)?.localizedMessage

        throw when (e) {
            is ApolloNetworkException -> {
                // When the network failure is caused by SSLPeerUnverifiedException, the result is
                // SSL_PINNING_ERROR; any other cause yields NETWORK_FAIL.
                if (e.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
            }

            is ApolloHttpException -> {
                // Only 403 is treated as maintenance; a 502, for instance, becomes API_FAIL.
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
    // Any non-empty GraphQL error list wins over returned data, and FenbenixErrorParser chooses
    // the exception to throw.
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
        // Clearing happens before the throw, so after API_FAIL the user is logged out locally.
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
