/*
 * Renews the user's token pair by sending the UpdateToken mutation with the current access and
 * refresh tokens, then saves the returned pair through localUserHelper. Failures are checked in a
 * fixed order: transport exception, then GraphQL errors, then missing data, then a null renewal
 * result. Each failure ends in a thrown FenbenixException.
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
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

suspend fun BaseFenbenixApi.renewTokensForGroceryRewardsAndSurveys(currentTokens: TokensPair) {
    val response = apolloClient
        .mutation(
            UpdateToken(
                input = RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken,
                )
            )
        )
        .execute()

    // Suspension point after the request. If the calling coroutine was cancelled meanwhile, yield
    // throws CancellationException here, so no mapping or saving runs.
    yield()

    response.exception?.let { exception ->
        val e = ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)
        e?.localizedMessage

        throw when (exception) {
            is ApolloNetworkException -> {
                // Only a direct cause of SSLPeerUnverifiedException yields SSL_PINNING_ERROR;
                // every other network failure yields NETWORK_FAIL.
                if (exception.cause is SSLPeerUnverifiedException)
                    FenbenixException.SSL_PINNING_ERROR
                else
                    FenbenixException.NETWORK_FAIL
            }

            is ApolloHttpException -> when (exception.statusCode) {
                // Status 403 maps to MAINTENANCE_MODE; any other status, for example 500, maps to
                // API_FAIL.
                403 -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }

            else -> FenbenixException.API_FAIL
        }
    }

    response.errors?.let { errors ->
        if (errors.isNotEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }
    }

    val data = response.data ?: throw FenbenixException.API_FAIL

    // When data is present but renewAuthTokens is null, the problem is reported and stored user
    // data is cleared before the throw.
    val accountTokens = data.renewAuthTokens ?: run {
        val error = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(error, emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
    val tokensPair = TokensPair(
        token = accountTokens.authTokenContainer.accessToken,
        refreshToken = accountTokens.authTokenContainer.refreshToken,
    )
    localUserHelper.saveTokens(tokensPair)
    return
}
