/*
 * Renews the session through the UpdateToken GraphQL mutation, sending the current access and
 * refresh tokens and saving the pair the server returns. It checks the response in a fixed order:
 * the transport exception first, then GraphQL errors, then the payload. Each failure throws a
 * FenbenixException and saves nothing.
 */
package com.fenbenix.chevron.data.api.request

import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.utils.NonFatalLogger
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

suspend fun BaseFenbenixApi.updateWalletReceiptsCallApi(currentTokens: TokensPair) {
    val updateTokensMutation = UpdateToken(
        RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )
    val result = apolloClient.mutation(updateTokensMutation).execute()
    // Lets a cancelled coroutine stop here with a CancellationException before the result is acted
    // on.
    yield()
    result.exception?.let { error ->
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, error)?.localizedMessage
        // A network failure caused by SSLPeerUnverifiedException becomes SSL_PINNING_ERROR, and
        // any other network failure becomes NETWORK_FAIL. An HTTP 403 becomes MAINTENANCE_MODE,
        // and anything else becomes API_FAIL.
        throw when {
            error is ApolloNetworkException ->
                if (error.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                else FenbenixException.NETWORK_FAIL

            error is ApolloHttpException && error.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    // An empty error list counts as no errors, so the payload is still read.
    result.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    result.data?.let { data ->
        data.renewAuthTokens?.let { updateTokens ->
            localUserHelper.saveTokens(
                TokensPair(
                    token = updateTokens.authTokenContainer.accessToken,
                    refreshToken = updateTokens.authTokenContainer.refreshToken
                )
            )
        } ?: run {
            // If data is present but renewAuthTokens is null, the problem is reported as non-fatal
            // and stored user data is wiped before the call fails.
            val errorMsg = "ERROR! UpdateTokenMutation returned null. Logging out."
            val e = IllegalStateException(errorMsg)
            NonFatalLogger.reporter?.invoke(e, emptyMap())

            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    } ?: run {
        // When there is no data at all, stored user data is kept and only API_FAIL is thrown.
        throw FenbenixException.API_FAIL
    }
}
