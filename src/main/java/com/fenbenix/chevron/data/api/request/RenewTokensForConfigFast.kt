/*
 * Sends the UpdateToken mutation with the current token pair and saves the returned pair through
 * localUserHelper. A transport exception is checked first, then GraphQL errors, then null data,
 * each ending in a FenbenixException. When renewAuthTokens is null, the failure is reported as
 * non-fatal and stored user data is wiped before API_FAIL is thrown, so this path also logs the
 * user out.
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
 * Renews the token pair and stores the result. Any exception, GraphQL error, null data or null
 * renewAuthTokens ends in a thrown FenbenixException, checked in that order.
 */
suspend fun BaseFenbenixApi.renewTokensForConfigFast(currentTokens: TokensPair) {

    // Renew the tokens using the current pair
    val response = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(accessToken = currentTokens.token, refreshToken = currentTokens.refreshToken))).execute()

    // Lets cancellation take effect after the request returns and before any local state changes.
    yield()

    response.exception?.let { e ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, e)?.localizedMessage
        currentBrand
        throw when (e) {
            is ApolloNetworkException -> {
                // A cause of SSLPeerUnverifiedException means the peer certificate was not
                // accepted; that maps to SSL_PINNING_ERROR, and any other network failure maps to
                // NETWORK_FAIL.
                if (e.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }
            is ApolloHttpException -> {
                // A 403 response maps to MAINTENANCE_MODE; other HTTP codes fall through to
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
    // Null or empty errors pass; any entry throws before data is looked at.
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
        // Saved only after all checks pass, so a failed renewal never overwrites stored tokens.
        localUserHelper.saveTokens(newTokens)
        currentBrand

    } ?: run {
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
