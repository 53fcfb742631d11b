/*
 * Renews the session by sending an UpdateToken GraphQL mutation through the Apollo client, built
 * from the current access and refresh tokens. Checks run in a fixed order: transport exception,
 * then GraphQL errors, then missing data, then a null renewAuthTokens result. Any of these
 * failures throws a FenbenixException. Only the last step changes local state through
 * localUserHelper: it saves the new pair on success, or clears user data when the result is null.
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
 * Swaps the stored token pair for a renewed one; any failure throws a FenbenixException.
 */
suspend fun BaseFenbenixApi.loginInfoCallApi(currentTokens: TokensPair) {

    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                refreshToken = currentTokens.refreshToken,
                accessToken = currentTokens.token
            )
        )
    ).execute()
    // Gives a cancelled caller a point to stop with a CancellationException before any result is
    // read or tokens are saved.
    yield()

    response.exception?.let { apolloException->
        val parsedException = ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)
        parsedException?.localizedMessage

        // A network failure caused by SSLPeerUnverifiedException becomes SSL_PINNING_ERROR, and
        // HTTP 403 becomes MAINTENANCE_MODE. For example, an HTTP 500 falls through to API_FAIL.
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

    // Errors are checked before data, so a response carrying both errors and data still throws and
    // saves nothing.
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
        // A null renewAuthTokens is treated as a lost session. It is reported when a reporter is
        // set, and the stored user data is wiped before throwing.
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
