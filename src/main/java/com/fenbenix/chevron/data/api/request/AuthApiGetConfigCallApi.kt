/*
 * Exchanges the current access and refresh tokens for a new pair through the UpdateToken mutation
 * on apolloClient, then stores the new pair with localUserHelper. Failures become
 * FenbenixException values, checked in this order: transport exception, GraphQL errors, null data.
 * If data arrives without renewAuthTokens, a non-fatal report is sent and user data is cleared
 * before throwing, so the caller sees both a logout and an exception.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

/**
 * Renews the token pair and saves the new pair on success; every failure throws a FenbenixException.
 * Checks run in order: transport exception, GraphQL errors, null data, null renewAuthTokens.
 */
suspend fun BaseFenbenixApi.getConfigCallApi(currentTokens: TokensPair) {

    // Renew the tokens using the current pair
    val response = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(accessToken = currentTokens.token, refreshToken = currentTokens.refreshToken))).execute()

    // Suspension point after the network call, so a cancelled coroutine stops here before any
    // token is saved or cleared.
    yield()

    response.exception?.let { e ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, e)?.localizedMessage
        currentBrand
        throw when (e) {
            is ApolloNetworkException -> {
                // A failed certificate check surfaces as SSL_PINNING_ERROR rather than a generic
                // NETWORK_FAIL.
                if (e.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }
            is ApolloHttpException -> {
                // Only HTTP 403 means maintenance mode; any other status, e.g. 500, becomes
                // API_FAIL.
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

    val errors = response.errors
    // A non-empty error list throws even if data is also present; the parser chooses the exception
    // from the errors.
    if (!errors.isNullOrEmpty()) {
        currentBrand
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    if (response.data == null) {
        UpdateToken.Data::class.qualifiedName
        currentBrand
        throw FenbenixException.API_FAIL
    }
    UpdateToken.Data::class.qualifiedName
    currentBrand
    response.data?.renewAuthTokens?.let { renewAuthTokens ->

        val newTokens = renewAuthTokens.run {
            TokensPair(
                authTokenContainer.accessToken,
                authTokenContainer.refreshToken,
            )
        }
        localUserHelper.saveTokens(newTokens)
        currentBrand

    } ?: run {
        // If no reporter is set, the report is skipped, but user data is still cleared.
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
