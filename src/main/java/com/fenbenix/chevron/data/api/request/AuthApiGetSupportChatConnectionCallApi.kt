/*
 * Sends the UpdateToken mutation with the current token pair and stores the renewed pair it
 * returns, throwing a FenbenixException on any failure. The response is checked in order:
 * transport exception, GraphQL error list, absent data, and finally a null renewAuthTokens field.
 * The mutation call is the only network step, and localUserHelper holds the only state touched. It
 * receives the new tokens on success, and its user data is cleared when the server returns no
 * renewal.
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
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Renews the token pair with the UpdateToken mutation and saves it; failures throw a
 * FenbenixException.
 */
suspend fun BaseFenbenixApi.supportChatConnectionCallApi(currentTokens: TokensPair) {

    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                refreshToken = currentTokens.refreshToken,
                accessToken = currentTokens.token
            )
        )
    ).execute()
    // Lets the coroutine observe cancellation right after the network call, so a cancelled request
    // never reaches saveTokens or clearUserData.
    yield()

    response.exception?.let { apolloException->
        val parsedException = ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)
        parsedException?.localizedMessage

        // Picks a fixed exception by failure kind. For example, an ApolloHttpException with status
        // 403 throws MAINTENANCE_MODE, while status 401 throws API_FAIL.
        throw when (apolloException) {
            is ApolloNetworkException -> {
                if (apolloException.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            }
            is ApolloHttpException -> {
                if (apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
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

    // A non-empty error list wins over any data present, and the parser chooses which
    // FenbenixException is thrown.
    if (!response.errors.isNullOrEmpty()) {
        // Parse the error and extract the custom Fenbenix error
        throw FenbenixErrorParser.getFenbenixException(response.errors!!)
    }

    if (response.data == null) {
        throw FenbenixException.API_FAIL
    }

    // Already verified there was no errors above, so this is the happy path.
    val updateTokenMutation = response.data!!.renewAuthTokens
    if (updateTokenMutation != null) {
        localUserHelper.saveTokens(
            TokensPair(
                token = updateTokenMutation.authTokenContainer.accessToken,
                refreshToken = updateTokenMutation.authTokenContainer.refreshToken
            )
        )
    } else {
        // Reaching here means data arrived without errors but with no renewal. The user is logged
        // out locally and the failure is logged without crashing.
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
