/*
 * Sends the caller's access and refresh tokens to the UpdateToken mutation and, on success,
 * replaces the locally saved tokens with the pair the server returns. Every other outcome throws a
 * FenbenixException, chosen in this order: transport exception, GraphQL error list, null data, and
 * null token container, the last of which also wipes local user data first.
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
 * Renews the auth tokens through the UpdateToken mutation and stores the returned pair. Every
 * failure ends in a thrown FenbenixException.
 */
internal suspend fun BaseFenbenixApi.callWheelGameAwardApi(
    currentTokens: TokensPair,
) {
    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken,
            ),
        ),
    ).execute()

    // yield throws if the coroutine's job was cancelled during the network wait, so no tokens are
    // saved or cleared for a cancelled caller.
    yield() // Cancellation Boundary after awaiting Network call

    val exception = response.exception
    if (exception != null) {
        val castNetworkException =
            (ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception))
        if (castNetworkException != null) {
            castNetworkException.localizedMessage
        }

        // A network failure whose cause is SSLPeerUnverifiedException becomes SSL_PINNING_ERROR,
        // and any other network failure becomes NETWORK_FAIL. HTTP 403 becomes MAINTENANCE_MODE,
        // while other statuses, such as 401 or 500, become API_FAIL.
        throw when {
            exception is ApolloNetworkException -> {
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }

            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                // A 403 from the backend is reported as maintenance mode
                FenbenixException.MAINTENANCE_MODE
            }

            else -> {
                FenbenixException.API_FAIL
            }
        }
    }

    val errors = response.errors
    // Any non-empty error list fails the call even when data is also present.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val response200Data = response.data
    if (response200Data == null) {
        throw FenbenixException.API_FAIL
    }

    // Only a non-null renewAuthTokens carrying a non-null authTokenContainer counts as success;
    // its two tokens are saved and the function returns.
    response200Data.renewAuthTokens?.authTokenContainer?.let { authTokenContainer ->
        val tokensPairFromResponse = TokensPair(
            authTokenContainer.accessToken,
            authTokenContainer.refreshToken,
        )
        localUserHelper.saveTokens(tokensPairFromResponse)

        return
    }

    // Data that arrives without a token container is logged through the optional reporter, and the
    // user data is cleared before API_FAIL is thrown.
    val loggableException =
        IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
    NonFatalLogger.reporter?.invoke(loggableException, emptyMap())
    localUserHelper.clearUserData()
    throw FenbenixException.API_FAIL
}
