/*
 * Renews the token pair for sweepstakes by running the UpdateToken mutation with the current pair
 * and checking the reply step by step. A transport exception is turned into a specific
 * FenbenixException first, then any GraphQL errors go to FenbenixErrorParser, then absent data
 * fails. When data exists but holds no token container, the failure is reported, local user data
 * is cleared and API_FAIL is thrown; otherwise the new pair is saved.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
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
 * Renews the given pair; on success the new pair is saved and the function returns, otherwise it
 * always throws a FenbenixException.
 */
internal suspend fun BaseFenbenixApi.renewTokensForSweepstakes(currentTokens: TokensPair) {
    val response: ApolloResponse<UpdateToken.Data> = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken,
            ),
        ),
    ).execute()
    // after this wait for any pending cancellation exception to be thrown
    yield()

    val exception: ApolloException? = response.exception
    if (exception != null) {

        ApiMiscUtils.apolloExceptionCause(
            UpdateToken.Data::class.java,
            exception,
        )?.localizedMessage
        throw when (exception) {
            is ApolloNetworkException -> {
                // The cause decides the code: an SSLPeerUnverifiedException gives
                // SSL_PINNING_ERROR, anything else NETWORK_FAIL.
                when (exception.cause) {
                    is SSLPeerUnverifiedException -> {
                        FenbenixException.SSL_PINNING_ERROR
                    }

                    else -> {
                        FenbenixException.NETWORK_FAIL
                    }
                }
            }

            is ApolloHttpException -> {
                // Only HTTP_FORBIDDEN, 403, maps to MAINTENANCE_MODE; a 401 or 500 falls through
                // to API_FAIL.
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
    // A null or empty list passes; one or more errors throw before the data is looked at.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val updateTokenRespond = response.data
    if (updateTokenRespond == null) {
        throw FenbenixException.API_FAIL
    } else {
        updateTokenRespond.renewAuthTokens?.authTokenContainer?.let {
            localUserHelper.saveTokens(TokensPair(it.accessToken, it.refreshToken))
            // This early return is the only exit that does not throw.
            return
        }
        NonFatalLogger.reporter?.invoke(
            IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."),
            emptyMap(),
        )
        // Clearing happens before the throw, so a caller catching API_FAIL here finds the user
        // data already cleared.
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
