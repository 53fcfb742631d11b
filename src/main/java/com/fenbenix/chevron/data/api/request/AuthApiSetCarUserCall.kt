/*
 * Exchanges the current token pair for a fresh one through the UpdateToken mutation on
 * apolloClient and stores the result with localUserHelper. Failures are checked in a fixed order:
 * transport exception, GraphQL errors, missing data, missing token container.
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
 * Renews the session from the current token pair and saves the new pair; every failure throws a
 * FenbenixException.
 */
suspend fun BaseFenbenixApi.setCarUser(currentTokens: TokensPair) {

    // The outcome is read from the response's exception, errors and data fields below, so
    // transport failures are handled there rather than caught around this call.
    val updateTokenResponse = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(
                currentTokens.token,
                currentTokens.refreshToken
            )
        )
    ).execute()

    // A cancelled caller stops here, before any tokens are saved or cleared.
    yield()

    updateTokenResponse.exception?.also { throwable ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, throwable)?.localizedMessage
        // For example, HTTP 403 becomes MAINTENANCE_MODE and 500 becomes API_FAIL. A network
        // failure caused by SSLPeerUnverifiedException becomes SSL_PINNING_ERROR, and any other
        // network failure becomes NETWORK_FAIL.
        throw when (throwable) {
            is ApolloNetworkException -> if ((throwable.cause is SSLPeerUnverifiedException)) {
                FenbenixException.SSL_PINNING_ERROR
            } else {
                FenbenixException.NETWORK_FAIL
            }

            is ApolloHttpException -> if (throwable.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                FenbenixException.MAINTENANCE_MODE
            } else {
                FenbenixException.API_FAIL
            }

            else -> FenbenixException.API_FAIL
        }
    }

    if (!updateTokenResponse.errors.isNullOrEmpty()) {
        // This is reached only when there was no transport exception, and the non-null assertion
        // holds because of the emptiness check above.
        throw FenbenixErrorParser.getFenbenixException(updateTokenResponse.errors!!)
    }

    val updateTokenMutation = updateTokenResponse.data ?: run {
        UpdateToken.Data::class.qualifiedName
        throw FenbenixException.API_FAIL
    }
    UpdateToken.Data::class.qualifiedName

    updateTokenMutation.renewAuthTokens?.authTokenContainer?.run {
        localUserHelper.saveTokens(
            TokensPair(
                accessToken,
                refreshToken
            )
        )
    } ?: run {
        // If either renewAuthTokens or authTokenContainer is null, the stored session ends: a
        // non-fatal report is sent, local user data is wiped, then API_FAIL is thrown.
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
