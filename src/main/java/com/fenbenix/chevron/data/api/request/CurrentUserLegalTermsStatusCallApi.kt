/*
 * Sends the UpdateToken mutation with the constructor's token pair and stores the renewed tokens
 * on success. The response is judged in sequence: a transport exception is mapped to a
 * FenbenixException, non-empty GraphQL errors go to FenbenixErrorParser, and null data fails. A
 * null renewAuthTokens payload logs a non-fatal report, clears the local user data, and throws.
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
 * Refresh the client's current user tokens
 */
internal class CurrentUserLegalTermsStatusCallApi(
    private val api: BaseFenbenixApi,
    private val currentTokens: TokensPair,
) {

    suspend fun run() {
        val response = api.apolloClient.mutation(
            UpdateToken(
                RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken,
                )
            )
        ).execute()

        // This is a cancellation checkpoint after the network call. If the caller was cancelled,
        // no token state is touched.
        yield()

        response.exception?.let { exception ->
            ApiMiscUtils.apolloExceptionCause(
                UpdateToken.Data::class.java,
                exception
            )?.let { exception ->
                exception.localizedMessage
            }
            // Example: an ApolloNetworkException wrapping SSLPeerUnverifiedException yields
            // SSL_PINNING_ERROR. An ApolloHttpException with status 403 yields MAINTENANCE_MODE,
            // while a 500 falls to API_FAIL.
            throw if (exception is ApolloNetworkException) {
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                }
                else {
                    FenbenixException.NETWORK_FAIL
                }
            }
            else {
                if (
                    exception is ApolloHttpException
                    && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN
                ) {
                    FenbenixException.MAINTENANCE_MODE
                }
                else {
                    FenbenixException.API_FAIL
                }
            }
        }
        // Errors are checked only after the exception branch has passed. An empty list is not
        // treated as failure.
        response.errors?.let { errors ->
            if (errors.isNotEmpty()) {
                throw FenbenixErrorParser.getFenbenixException(errors)
            }
        }
        val data = response.data
        if (data == null) {
            throw FenbenixException.API_FAIL
        }
        else {
            data.renewAuthTokens?.let { updateTokenMutation ->
                api.localUserHelper.saveTokens(
                    TokensPair(
                        updateTokenMutation.authTokenContainer.accessToken,
                        updateTokenMutation.authTokenContainer.refreshToken
                    )
                )
            } ?: run {
                // Data without a renewal payload clears stored user data before API_FAIL. The
                // caller is then effectively logged out, not just failing this refresh.
                val exception = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
                NonFatalLogger.reporter?.invoke(exception, emptyMap())
                api.localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
        }
    }
}
