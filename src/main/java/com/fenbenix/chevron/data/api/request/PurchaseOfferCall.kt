/*
 * Sends the UpdateToken mutation with the given access and refresh tokens and saves the renewed
 * pair from the response. Failures are turned into FenbenixException values in a set order:
 * transport exception first, then GraphQL errors, then absent data, then an absent renewal. Only
 * the last failure case touches local state, clearing the user's data before it throws.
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

suspend fun BaseFenbenixApi.purchaseOfferCall(currentTokens: TokensPair) {
    val input = RenewAuthTokensInput(
        accessToken = currentTokens.token,
        refreshToken = currentTokens.refreshToken
    )
    val updateToken = UpdateToken(input)
    val response = apolloClient.mutation(updateToken).execute()
    // Cancellation is checked after the network round trip, so a cancelled caller never reaches
    // the token-saving code.
    yield()

    response.exception
        ?.let { exception ->
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)?.localizedMessage
            // For example, an ApolloHttpException with status 403 yields MAINTENANCE_MODE, while
            // the same exception with status 401 falls through to API_FAIL. A network exception
            // wrapping SSLPeerUnverifiedException yields SSL_PINNING_ERROR.
            throw when {
                exception is ApolloNetworkException -> {
                    when (exception.cause) {
                        is SSLPeerUnverifiedException -> {
                            FenbenixException.SSL_PINNING_ERROR
                        }
                        else -> {
                            FenbenixException.NETWORK_FAIL
                        }
                    }
                }
                (exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) -> {
                    FenbenixException.MAINTENANCE_MODE
                }
                else -> {
                    FenbenixException.API_FAIL
                }
            }
        }

    // This block is only reached when no transport exception was thrown. A non-empty error list is
    // mapped by FenbenixErrorParser and thrown.
    response.errors
        .takeUnless { it.isNullOrEmpty() }
        ?.let { errors ->
            val fenbenixException = FenbenixErrorParser.getFenbenixException(errors)
            throw fenbenixException
        }

    val data = response.data ?: run {
        UpdateToken.Data::class.qualifiedName
        throw FenbenixException.API_FAIL
    }
    UpdateToken.Data::class.qualifiedName
    val renewAuthTokens = data.renewAuthTokens

    if (renewAuthTokens != null) {
        localUserHelper.saveTokens(
            TokensPair(
                token = renewAuthTokens.authTokenContainer.accessToken,
                refreshToken = renewAuthTokens.authTokenContainer.refreshToken
            )
        )
    } else {
        val e = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(e, mapOf())

        // Logging out here means that a later call cannot reuse the old tokens. The API_FAIL
        // thrown next still reports the failure to the caller.
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
