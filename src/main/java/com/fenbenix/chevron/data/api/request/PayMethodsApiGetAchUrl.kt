/*
 * Renews the session's token pair through the UpdateToken mutation and turns every way the call
 * can fail into a FenbenixException. The response is checked in a fixed order: transport
 * exception, then GraphQL errors, then missing data, then a missing token container. Only a
 * response that passes all four checks reaches saveTokens. The function is private to this file
 * and reads apolloClient and localUserHelper from its BaseFenbenixApi receiver.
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
 * Renews the access + refresh token pair by calling the `UpdateToken` GraphQL mutation,
 * as done inside [PayMethodsApi.getAchUrl].
 *
 * When the mutation returns no tokens, the user data is cleared (logout) and the call fails.
 */
private suspend fun BaseFenbenixApi.renewTokensForAch(currentTokens: TokensPair) {
    val mutation = UpdateToken(
        RenewAuthTokensInput(currentTokens.token, currentTokens.refreshToken)
    )

    val apollo = apolloClient.mutation(mutation).execute()

    // Lets a cancelled coroutine stop here, before any error mapping or token write happens.
    yield()

    apollo.exception?.let {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)?.localizedMessage
        throw when {
            it is ApolloNetworkException -> {
                if (it.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }
            // Only HTTP 403 is read as maintenance; other status codes, such as 500, fall through
            // to API_FAIL.
            it is ApolloHttpException &&
                it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                FenbenixException.MAINTENANCE_MODE
            }
            else -> {
                FenbenixException.API_FAIL
            }
        }
    }

    apollo.errors?.let {
        if (it.isNotEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(it)
        }
    }

    val data = apollo.data
    if (data == null) {
        throw FenbenixException.API_FAIL
    }

    val authTokenContainer = data.renewAuthTokens?.authTokenContainer
    if (authTokenContainer != null) {
        localUserHelper.saveTokens(
            TokensPair(
                authTokenContainer.accessToken,
                authTokenContainer.refreshToken
            )
        )
    } else {
        val error = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(error, emptyMap())
        // User data is cleared before throwing, so the caller receives API_FAIL with the stored
        // session already gone.
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
