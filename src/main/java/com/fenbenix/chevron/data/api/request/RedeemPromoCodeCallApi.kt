/*
 * Renews the access and refresh token pair by sending the current pair in an UpdateToken mutation,
 * then stores the returned pair through localUserHelper. Transport failures, GraphQL errors and a
 * missing payload each end in a thrown FenbenixException. A null renewal result also clears stored
 * user data before throwing.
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

suspend fun BaseFenbenixApi.redeemPromoCodeCallApi(currentTokens: TokensPair): Unit {
    val updateTokenResponse =
        apolloClient.mutation(
            UpdateToken(
                RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken
                )
            )
        )
            .execute()
    // yield throws here if the calling coroutine was cancelled, so a cancelled caller stops before
    // any tokens are saved.
    yield()

    updateTokenResponse.exception?.let { apolloException ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)
        // An SSL peer verification failure maps to SSL_PINNING_ERROR, any other network failure to
        // NETWORK_FAIL, HTTP 403 to MAINTENANCE_MODE and everything else to API_FAIL.
        throw when {
            apolloException is ApolloNetworkException -> if (apolloException.cause is SSLPeerUnverifiedException) {
                FenbenixException.SSL_PINNING_ERROR
            } else {
                FenbenixException.NETWORK_FAIL
            }
            apolloException is ApolloHttpException && apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }

    // GraphQL errors win over data, so a response carrying both errors and data saves nothing.
    if (updateTokenResponse.errors.orEmpty().isNotEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(updateTokenResponse.errors!!)
    }

    val data = updateTokenResponse.data ?: run {
        throw FenbenixException.API_FAIL
    }
    val renewAuthTokensInfo = data.renewAuthTokens
    if (renewAuthTokensInfo != null) {
        val authTokenContainer = renewAuthTokensInfo.authTokenContainer
        localUserHelper.saveTokens(
            TokensPair(
                authTokenContainer.accessToken,
                authTokenContainer.refreshToken
            )
        )
    } else {
        // Data without renewAuthTokens counts as a failed renewal. It is reported as non-fatal,
        // stored user data is cleared and API_FAIL is thrown.
        val error =
            IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(error, emptyMap())
        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
