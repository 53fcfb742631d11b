/*
 * Exchanges the current token and refresh token for a new pair via the UpdateToken mutation and
 * saves the pair locally. Transport exceptions, GraphQL errors and empty data each become a
 * FenbenixException. A response without renewAuthTokens is reported, logs the user out and also
 * throws.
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
 * Returns normally only after saveTokens has stored the renewed pair; every failure path exits by
 * throwing FenbenixException.
 */
@Throws(FenbenixException::class)
suspend fun BaseFenbenixApi.updateProfileCallApi(currentTokens: TokensPair) {
    val renewTokenMutation: ApolloCall<UpdateToken.Data> =
        apolloClient.mutation(UpdateToken(RenewAuthTokensInput(currentTokens.token, currentTokens.refreshToken)))

    val renewTokenResponse: ApolloResponse<UpdateToken.Data> = renewTokenMutation.execute()

    // Throws here if the coroutine was cancelled during execute(), so no tokens are saved for a
    // cancelled request.
    yield()

    if (renewTokenResponse.exception != null) {
        ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java,  renewTokenResponse.exception!!)

        throw when (renewTokenResponse.exception) {
            is ApolloHttpException -> {
                val error = renewTokenResponse.exception as ApolloHttpException

                // A 403 status is read as MAINTENANCE_MODE; any other HTTP failure, for example
                // 401, becomes API_FAIL.
                if (error.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else
                    FenbenixException.API_FAIL
            }

            is ApolloNetworkException -> {
                val error = renewTokenResponse.exception as ApolloNetworkException
                // Only an SSLPeerUnverifiedException cause yields SSL_PINNING_ERROR; other network
                // causes yield NETWORK_FAIL.
                if(error.cause is SSLPeerUnverifiedException){
                    FenbenixException.SSL_PINNING_ERROR
                }else{
                    FenbenixException.NETWORK_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }
    }

    // A non-empty GraphQL error list is converted by FenbenixErrorParser into the thrown
    // FenbenixException.
    if (!renewTokenResponse.errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(renewTokenResponse.errors!!)
    }

    val updatedUserData = renewTokenResponse.data

    // Reached only when there was no exception and no GraphQL errors, yet the response still
    // carried no data.
    if (updatedUserData == null) {
        throw FenbenixException.API_FAIL
    }

    val tokensData = updatedUserData.renewAuthTokens

    // On a null tokensData, the also block reports the exception, clears user data and throws
    // API_FAIL before the IllegalStateException could be thrown.
    tokensData?.let {
        localUserHelper.saveTokens(TokensPair(tokensData.authTokenContainer.accessToken, tokensData.authTokenContainer.refreshToken))
    } ?: throw IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.").also {
        // check if an exception reporter is configured. If set, use the reporter to log
        NonFatalLogger.reporter?.invoke(it, emptyMap())
        // log the user out
        localUserHelper.clearUserData()

        throw FenbenixException.API_FAIL
    }
}
