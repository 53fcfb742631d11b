/*
 * Sends an UpdateToken mutation built from the current access and refresh tokens, then turns the
 * response into one outcome: the renewed pair goes to localUserHelper.saveTokens, or a
 * FenbenixException is thrown. Checks run in a fixed order (transport exception, then GraphQL
 * errors, then data), so the first failing check decides what is thrown.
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
 * Renews the token pair through UpdateToken. It returns normally only after the new pair is saved;
 * otherwise it throws a FenbenixException.
 */
internal suspend fun BaseFenbenixApi.linkAchCall(
    currentTokens: TokensPair
) {
    val payMethodsToken = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken
            )
        )
    ).execute()

    // Once the request returns, yield throws CancellationException if the coroutine was cancelled
    // meanwhile, so no tokens are saved or cleared after cancellation.
    yield()

    val apolloException = payMethodsToken.exception
    if (apolloException != null) {
        // Called with the expected data class and the exception; its return value is unused and
        // the throw below always follows.
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)
        throw when {
            apolloException is ApolloNetworkException ->
                if (apolloException.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                else FenbenixException.NETWORK_FAIL
            // Example: a 403 maps to MAINTENANCE_MODE, while a 500 falls through to API_FAIL.
            apolloException is ApolloHttpException && apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN ->
                FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    } else {
        // Errors take priority over data: a non-empty error list throws even if data also arrived,
        // while an empty list is handled like no errors.
        if (payMethodsToken.errors?.isNotEmpty() == true) {
            throw FenbenixErrorParser.getFenbenixException(payMethodsToken.errors!!)
        } else if (payMethodsToken.data != null) {
            if (payMethodsToken.data?.renewAuthTokens != null) {
                val container = payMethodsToken.data!!.renewAuthTokens!!.authTokenContainer
                localUserHelper.saveTokens(
                    TokensPair(container.accessToken, container.refreshToken)
                )
            } else {
                val exception =
                    IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
                // No renewed tokens: report it and sign the user out.
                NonFatalLogger.reporter?.invoke(exception, emptyMap())
                // User data is cleared before the throw, so a caller catching API_FAIL here
                // already finds the user signed out.
                localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
        } else {
            throw FenbenixException.API_FAIL
        }
    }
}
