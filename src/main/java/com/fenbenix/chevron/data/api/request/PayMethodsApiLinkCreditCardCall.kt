/*
 * Renews the token pair by sending UpdateToken with the current tokens, then either saves the
 * returned pair through localUserHelper or throws a FenbenixException. A transport exception is
 * mapped first, GraphQL errors second, and data is read only after both checks pass. The body
 * mirrors linkAchCall, so a change to the response handling here usually needs the same change
 * there.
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
 * Same renewal as linkAchCall: saves the pair from UpdateToken or throws a FenbenixException.
 */
internal suspend fun BaseFenbenixApi.linkCreditCardCall(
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

    yield()

    val apolloException = payMethodsToken.exception
    if (apolloException != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, apolloException)
        throw when {
            // A network failure whose cause is SSLPeerUnverifiedException becomes
            // SSL_PINNING_ERROR; any other network failure becomes NETWORK_FAIL.
            apolloException is ApolloNetworkException ->
                if (apolloException.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                else FenbenixException.NETWORK_FAIL
            apolloException is ApolloHttpException && apolloException.statusCode == HttpURLConnection.HTTP_FORBIDDEN ->
                FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    } else {
        if (payMethodsToken.errors?.isNotEmpty() == true) {
            throw FenbenixErrorParser.getFenbenixException(payMethodsToken.errors!!)
        } else if (payMethodsToken.data != null) {
            if (payMethodsToken.data?.renewAuthTokens != null) {
                // The !! operators are reached only after the check above has proven that both
                // data and renewAuthTokens are non-null.
                val container = payMethodsToken.data!!.renewAuthTokens!!.authTokenContainer
                localUserHelper.saveTokens(
                    TokensPair(container.accessToken, container.refreshToken)
                )
            } else {
                val exception =
                    IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
                // No renewed tokens: report it and sign the user out.
                NonFatalLogger.reporter?.invoke(exception, emptyMap())
                // Clearing happens before the throw, so the stored session is gone whether or not
                // the caller handles API_FAIL.
                localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
        } else {
            // A response with neither errors nor data is treated as a generic API failure.
            throw FenbenixException.API_FAIL
        }
    }
}
