/*
 * Sends a token-renewal mutation built from the current access and refresh tokens, then either
 * saves the renewed pair or throws a FenbenixException. The checks run in a fixed order: transport
 * exception first, then GraphQL errors, then missing data, so the first failing stage decides
 * which exception the caller sees. A response whose data holds no renewed tokens is reported to
 * the non-fatal logger and clears local user data before throwing, so after that failure the
 * caller must treat the session as gone.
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
 * Renews the auth tokens with [UpdateToken] and stores the returned pair locally. When the
 * server returns no tokens, the error is reported and the user is logged out.
 */
internal suspend fun BaseFenbenixApi.checkInStoreRequest(currentTokens: TokensPair) {
    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken,
            )
        )
    ).execute()
    // Suspends briefly so a cancelled caller stops here with a CancellationException, before any
    // tokens are saved or user data is cleared.
    yield()

    response.exception?.also { thrown ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, thrown)?.localizedMessage
        val exception = when {
            thrown is ApolloNetworkException -> {
                if (thrown.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }
            // A 403 status maps to maintenance mode; every other HTTP status, and any exception
            // type not matched above, falls through to API_FAIL.
            thrown is ApolloHttpException && thrown.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
        throw exception
    }

    val errors = response.errors
    // A null error list and an empty one both count as no errors, and control moves on to the data
    // checks.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = response.data ?: run {
        throw FenbenixException.API_FAIL
    }
    val updateCheckIn = data.renewAuthTokens
    if (updateCheckIn != null) {
        val authTokenContainer = updateCheckIn.authTokenContainer
        localUserHelper.saveTokens(TokensPair(authTokenContainer.accessToken, authTokenContainer.refreshToken))
        return
    }

    val exception = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
    val map = emptyMap<String, Any>()
    NonFatalLogger.reporter?.invoke(exception, map)
    localUserHelper.clearUserData() // log us out, because data is null

    throw FenbenixException.API_FAIL
}
