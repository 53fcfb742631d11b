/*
 * Renews the token pair through the UpdateToken GraphQL mutation and stores the result. The
 * response is checked in a fixed order: transport exception, then GraphQL errors, then missing
 * data, then a missing renewAuthTokens field. Each failure ends in a thrown FenbenixException, and
 * only the last one also clears the stored user data.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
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
 * Sends the renew-token mutation built from currentTokens and saves the returned pair; failures
 * surface as FenbenixException.
 */
@Throws(FenbenixException::class)
suspend fun BaseFenbenixApi.updatePrefsCallApi(currentTokens: TokensPair) {
    val renewTokenMutation: ApolloCall<UpdateToken.Data> =
        apolloClient.mutation(UpdateToken(RenewAuthTokensInput(currentTokens.token, currentTokens.refreshToken)))

    val renewTokenResponse: ApolloResponse<UpdateToken.Data> = renewTokenMutation.execute()

    // yield() throws if the coroutine was cancelled while the request ran, so a cancelled caller
    // never reaches the token save below.
    yield()

    if (renewTokenResponse.exception != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, renewTokenResponse.exception!!)

        // Only HTTP 403 maps to MAINTENANCE_MODE; any other status, for example 500, becomes
        // API_FAIL.
        throw when (renewTokenResponse.exception) {
            is ApolloHttpException -> {
                val error = renewTokenResponse.exception as ApolloHttpException

                if (error.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else
                    FenbenixException.API_FAIL
            }

            is ApolloNetworkException -> {
                val error = renewTokenResponse.exception as ApolloNetworkException

                // SSL_PINNING_ERROR is chosen only when the network failure was caused by an
                // unverified peer; every other network cause gives NETWORK_FAIL.
                if(error.cause is SSLPeerUnverifiedException){
                    FenbenixException.SSL_PINNING_ERROR
                }else{
                    FenbenixException.NETWORK_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }
    }

    // Errors are checked before data, so a response that carries both data and errors still fails
    // here.
    if (!renewTokenResponse.errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(renewTokenResponse.errors!!)
    }

    val updatedUserData = renewTokenResponse.data

    if (updatedUserData == null) {
        throw FenbenixException.API_FAIL
    }

    // If renewAuthTokens is null, the also block reports the IllegalStateException, clears user
    // data and throws API_FAIL, so the IllegalStateException itself is never thrown.
    updatedUserData.renewAuthTokens?.let { tokensData ->
        localUserHelper.saveTokens(TokensPair(tokensData.authTokenContainer.accessToken, tokensData.authTokenContainer.refreshToken))
    } ?: throw IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.").also {
        // check if an exception reporter is configured. If set, use the reporter to log
        NonFatalLogger.reporter?.invoke(it, emptyMap())
        // log the user out
        localUserHelper.clearUserData()

        throw FenbenixException.API_FAIL
    }
}
