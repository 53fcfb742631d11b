package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.utils.NonFatalLogger

import javax.net.ssl.SSLPeerUnverifiedException

import kotlinx.coroutines.yield

/**
 * Renews the token pair through the UpdateToken mutation and stores the result; every failure ends
 * in a thrown FenbenixException.
 */
private suspend fun BaseFenbenixApi.unlinkSafewayCallApi(
    currentTokens: TokensPair
) {

    /** get request response from server */
    val response = apolloClient.mutation(
        UpdateToken(
            RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken
            )
        )
    ).execute()
    /** let cancellation take effect before the response is handled */
    yield()

    /** handle and parse service exceptions. */
    response.exception?.let { exception ->
        val throwable =
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)?.localizedMessage

        /** map the service exception to a FenbenixException */
        throw when (exception) {
            /** failed SSL pinning */
            is ApolloNetworkException -> {
                // Only a peer-verification failure as the cause counts as pinning; any other
                // cause, null included, gives NETWORK_FAIL.
                when (exception.cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }
            /** handle maintenance mode */
            is ApolloHttpException -> when (exception.statusCode) {
                // Every 403 status is reported as maintenance mode.
                403 -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
            else -> FenbenixException.API_FAIL
        }
    }
    /** handle api errors if they're present. */
    val errors = response.errors
    // Errors win over data: a response carrying both still throws and saves no tokens.
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    /** handle null data*/
    if (response.data == null) {
        throw FenbenixException.API_FAIL
    }
    /** retrieve successful data */
    val renewAuthTokens = response.data?.renewAuthTokens
    // Data without renewAuthTokens clears the stored user before throwing, so the caller gets
    // API_FAIL already logged out.
    if (renewAuthTokens != null) {
        val authTokenContainer = renewAuthTokens.authTokenContainer
        localUserHelper.saveTokens(
            TokensPair(
                token = authTokenContainer.accessToken,
                refreshToken = authTokenContainer.refreshToken
            )
        )
    } else {
        NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
        localUserHelper.clearUserData() // log the user out
        throw FenbenixException.API_FAIL
    }
}
