/*
 * Renews the stored auth token pair through the UpdateToken mutation. The response is checked in a
 * fixed order: transport exception, then GraphQL errors, then missing data, then a missing
 * renewAuthTokens result. Only when all four checks pass are the new tokens saved. A null
 * renewAuthTokens result is also reported as a non-fatal and clears the local user data before
 * throwing.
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
 * Sends the UpdateToken mutation with the current pair and stores the renewed pair. Every failure
 * path ends in a thrown FenbenixException.
 */
internal suspend fun BaseFenbenixApi.cancelTransactionCallApi(currentTokens: TokensPair) {
    val mutation = UpdateToken(
        input = RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )
    val mutationResponse = apolloClient.mutation(mutation).execute()
    yield() // in case the coroutine has been cancelled
    // The when picks an exception: a network failure caused by SSLPeerUnverifiedException gives
    // SSL_PINNING_ERROR, any other network failure gives NETWORK_FAIL, HTTP 403 gives
    // MAINTENANCE_MODE and anything else gives API_FAIL; the trailing let throws it.
    mutationResponse.exception?.let { apolloException ->
        val error = ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)
        error?.localizedMessage
        when {
            apolloException is ApolloNetworkException -> if (apolloException.cause is SSLPeerUnverifiedException) {
                FenbenixException.SSL_PINNING_ERROR
            } else {
                FenbenixException.NETWORK_FAIL
            }
            (apolloException is ApolloHttpException && apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN) -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }?.let{ throw it }

    // throw mutationResponse.errors
    mutationResponse.errors.takeIf { !it.isNullOrEmpty() }?.let { apolloError ->
        throw FenbenixErrorParser.getFenbenixException(apolloError)
    }

    // A response with neither exception, errors nor data still ends in API_FAIL.
    mutationResponse.data?.let { data ->
        UpdateToken.Data::class.qualifiedName
        data.renewAuthTokens?.apply {
            val newTokens = TokensPair(
                token = authTokenContainer.accessToken,
                refreshToken = authTokenContainer.refreshToken
            )
            localUserHelper.saveTokens(newTokens)
        } ?: run {
            // The exception is never thrown itself; it only carries the message to the reporter,
            // which is skipped when no reporter is set.
            IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.").also {
                NonFatalLogger.reporter?.invoke(it, emptyMap())
                localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
        }
    } ?: run {
        UpdateToken.Data::class.qualifiedName
        throw FenbenixException.API_FAIL
    }
}
