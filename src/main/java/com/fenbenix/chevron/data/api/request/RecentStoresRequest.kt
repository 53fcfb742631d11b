/*
 * Renews the auth tokens through the UpdateToken mutation, using the pair passed in, and stores
 * the returned access and refresh tokens through localUserHelper. A transport exception on the
 * response becomes SSL_PINNING_ERROR, NETWORK_FAIL, MAINTENANCE_MODE or API_FAIL. Any GraphQL
 * errors go to FenbenixErrorParser, which turns them into the exception that is thrown. If data is
 * present but renewAuthTokens is null, the problem is logged as non-fatal, the local user data is
 * cleared, and API_FAIL is thrown.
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
internal suspend fun BaseFenbenixApi.recentStoresRequest(currentTokens: TokensPair) {
    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken,
            )
        )
    ).execute()
    yield()

    response.exception?.also { thrown ->
        com.fenbenix.chevron.data.api.request.ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, thrown)?.localizedMessage
        val exception = when {
            thrown is ApolloNetworkException -> {
                // An unverified-peer cause is kept apart from other network failures so callers
                // can tell a certificate pinning failure from lost connectivity.
                if (thrown.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }
            thrown is ApolloHttpException && thrown.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
        throw exception
    }

    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        throw com.fenbenix.chevron.data.api.FenbenixErrorParser.getFenbenixException(errors)
    }

    // Missing data with no errors throws API_FAIL without clearing user data, unlike the null
    // renewAuthTokens case below.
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
    // The reporter is nullable, so if none is registered the failure is not logged, but logout and
    // the throw still happen.
    NonFatalLogger.reporter?.invoke(exception, map)
    localUserHelper.clearUserData() // log us out, because data is null

    throw FenbenixException.API_FAIL
}
