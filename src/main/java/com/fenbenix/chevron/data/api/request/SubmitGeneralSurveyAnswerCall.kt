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
 * Renews the auth tokens from [currentTokens] and stores the new pair.
 * When the server returns no tokens, the user data is cleared and the call fails.
 */
suspend fun BaseFenbenixApi.submitGeneralSurveyAnswerCall(currentTokens: TokensPair) {
    val result = apolloClient.mutation(UpdateToken(
        authTokens = RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )).execute()

    //Check for coroutine cancellation
    yield()

    // Checked in order: a transport exception beats GraphQL errors, and errors beat data, so a
    // response with both errors and data never stores tokens.
    when  {
        result.exception != null -> {
            ApiMiscUtils.mapException(UpdateToken.Data::class.java, result.exception)

            throw when {
                result.exception is ApolloNetworkException -> {
                    // An unverified peer certificate is reported as a pinning error, not a plain
                    // network failure.
                    if ((result.exception as ApolloNetworkException).cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else
                        FenbenixException.NETWORK_FAIL
                }
                result.exception is ApolloHttpException && (result.exception as ApolloHttpException).statusCode == 403 ->
                    FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
        }
        !result.errors.isNullOrEmpty() -> {
            throw FenbenixErrorParser.getFenbenixException(result.errors!!)
        }
        result.data != null -> {
            // apply returns its non-null receiver, so run executes only when renewAuthTokens is
            // null.
            result.data!!.renewAuthTokens?.apply {
                localUserHelper.saveTokens(TokensPair(authTokenContainer.accessToken, authTokenContainer.refreshToken))
            } ?: run {
                NonFatalLogger.logger?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
                // Stored user data is cleared before throwing, leaving the caller logged out.
                localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
        }
        else -> {
            throw FenbenixException.API_FAIL
        }
    }
}
