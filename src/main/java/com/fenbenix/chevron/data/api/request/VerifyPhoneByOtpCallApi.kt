/*
 * Renews the session by sending an UpdateToken mutation with the current access and refresh tokens
 * through the api's Apollo client, and turns each failed outcome into a FenbenixException. The
 * checks run in a fixed order: transport exception, then GraphQL errors, then missing data, then a
 * null renewal result. Only a non-null renewAuthTokens reaches saveTokens on the api's
 * localUserHelper. A normal return is the only success signal callers get.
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
 * Renews the token pair; returns normally only after new tokens are saved, otherwise throws a
 * FenbenixException.
 */
class VerifyPhoneByOtpCallApi(
    private val api: BaseFenbenixApi,
    private val currentTokens: TokensPair,
) {
    suspend fun execute() {
        val response = api.apolloClient.mutation(
            UpdateToken(
                RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken
                )
            )
        ).execute()

        // yield throws if the coroutine was cancelled during the request, so a cancelled renewal
        // neither saves tokens nor clears user data.
        yield()
        val exception = response.exception
        if (exception != null) {
            val apolloException =
                ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)
            // The message is evaluated but not used.
            apolloException?.localizedMessage
            throw when {
                exception is ApolloNetworkException -> {
                    // A pinning mismatch surfaces as an SSLPeerUnverifiedException cause and gets
                    // its own error; any other network failure becomes NETWORK_FAIL.
                    if (exception.cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else {
                        FenbenixException.NETWORK_FAIL
                    }
                }

                exception is ApolloHttpException -> {
                    // Only status 403 means maintenance, so 403 gives MAINTENANCE_MODE while 500
                    // gives API_FAIL.
                    if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        FenbenixException.MAINTENANCE_MODE
                    } else {
                        FenbenixException.API_FAIL
                    }
                }

                else -> FenbenixException.API_FAIL
            }
        }


        val errors = response.errors
        // A response that carries both data and errors still fails here, before its data is read.
        if (!errors.isNullOrEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }

        val data = response.data
        if (data == null) {
            UpdateToken.Data::class.qualifiedName
            throw FenbenixException.API_FAIL
        }

        UpdateToken.Data::class.qualifiedName
        val renewAuthTokens = data.renewAuthTokens
        if (renewAuthTokens != null) {
            val tokens = renewAuthTokens.authTokenContainer
            api.localUserHelper.saveTokens(
                TokensPair(
                    tokens.accessToken,
                    tokens.refreshToken
                )
            )
        } else {
            // The reporter is optional; if it is null, nothing is logged.
            NonFatalLogger.reporter?.invoke(
                IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."),
                mapOf()
            )
            // Clearing stored user data before throwing leaves no session behind after a null
            // renewal.
            api.localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
    }
}
