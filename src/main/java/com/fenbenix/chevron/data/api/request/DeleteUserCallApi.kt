/*
 * Renews the auth token pair through the UpdateToken GraphQL mutation and stores the result. The
 * current tokens go into RenewAuthTokensInput, the Apollo client runs the mutation, and the
 * response is checked in order: transport exception, then GraphQL errors, then data. A non-null
 * renewAuthTokens result replaces the stored tokens, while a null one is reported and wipes local
 * user data.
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
 * Sends UpdateToken with the stored caller and refresh tokens; every failure ends in a thrown
 * FenbenixException.
 */
private suspend fun deleteUserCallApi(api: BaseFenbenixApi, currentTokens: TokensPair) {
    val input = RenewAuthTokensInput(
        accessToken = currentTokens.token,
        refreshToken = currentTokens.refreshToken
    )
    val mutation = UpdateToken(input = input)
    val response = api.apolloClient.mutation(mutation).execute()
    // Gives up the thread briefly and throws CancellationException if the coroutine was cancelled
    // during the call, so a cancelled caller never saves tokens.
    yield()

    // check for the request exception
    response.exception?.let { error ->
        val mappedError = ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, error)
        mappedError?.localizedMessage.let {

        }

        // A network error caused by SSLPeerUnverifiedException maps to SSL_PINNING_ERROR, and
        // other network errors map to NETWORK_FAIL. An HTTP 403 maps to MAINTENANCE_MODE, while
        // any other status, such as 500, falls to API_FAIL.
        throw when {
            error is ApolloNetworkException -> {
                when (error.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }
            error is ApolloHttpException && error.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                FenbenixException.MAINTENANCE_MODE
            }
            else -> FenbenixException.API_FAIL
        }
    }

    // check for graphql errors
    response.errors?.let { errors ->
        if (errors.isNotEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }
    }

    val data = response.data ?: throw FenbenixException.API_FAIL
    data.renewAuthTokens?.let {
        api.localUserHelper.saveTokens(
            tokensPair = TokensPair(it.authTokenContainer.accessToken, it.authTokenContainer.refreshToken)
        )
    } ?: run {
        // A null renewal is reported, and stored user data is cleared before the throw.
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), mapOf())
        api.localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
