/*
 * Renews the session by sending the current access and refresh tokens in an UpdateToken Apollo
 * mutation, then maps each failure onto a FenbenixException. The single invoke call checks the
 * response in a fixed order: transport exception, GraphQL errors, missing data, then the returned
 * token container. New tokens are saved through the api's localUserHelper, while a reply with no
 * tokens clears the user data.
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

internal class InAuthApiSigFilesRenewal(
    private val api: BaseFenbenixApi,
    private val currentTokens: TokensPair,
) {
    /**
     * Renews the tokens from [currentTokens] and stores the new pair.
     * Clears the user data when the backend returns no tokens.
     * @throws FenbenixException.API_FAIL.
     * @throws FenbenixException.NETWORK_FAIL.
     * @see TokensPair to get current token that would need to be updated
     */
    suspend operator fun invoke() {
        val request = api.apolloClient.mutation(
            UpdateToken(
                input = RenewAuthTokensInput(
                    accessToken = currentTokens.token,
                    refreshToken = currentTokens.refreshToken
                )
            )
        )
        // yield throws if the coroutine was cancelled during the request, so a cancelled renewal
        // neither saves nor clears anything.
        request.execute()
            .also { yield() }
            .let { response ->
                response.exception?.let {
                    ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)

                    when (it) {
                        is ApolloNetworkException -> {
                            // An SSLPeerUnverifiedException cause is reported as a pinning error,
                            // and any other cause, or none, becomes NETWORK_FAIL.
                            when (it.cause) {
                                is SSLPeerUnverifiedException -> throw FenbenixException.SSL_PINNING_ERROR
                                else -> throw FenbenixException.NETWORK_FAIL
                            }
                        }

                        is ApolloHttpException -> {
                            // Only status 403 means maintenance mode; any other status, such as
                            // 500, becomes API_FAIL.
                            if (it.statusCode == HttpURLConnection.HTTP_FORBIDDEN) throw FenbenixException.MAINTENANCE_MODE
                            else throw FenbenixException.API_FAIL
                        }

                        else -> throw FenbenixException.API_FAIL
                    }
                }
                // A non-empty error list is thrown even when data is present, while an empty list
                // is ignored.
                response.errors?.takeIf { it.isNotEmpty() }?.let { throw FenbenixErrorParser.getFenbenixException(it) }

                val data = response.data
                if (data == null) {
                    throw FenbenixException.API_FAIL
                }

                // Both renewAuthTokens and its container must be non-null; otherwise control falls
                // through to the logout path.
                data.renewAuthTokens?.authTokenContainer
                    ?.let {
                        api.localUserHelper.saveTokens(
                            TokensPair(
                                token = it.accessToken,
                                refreshToken = it.refreshToken
                            )
                        )
                        return
                    }

                // Here the backend answered without tokens, so the user data is cleared before
                // API_FAIL is thrown.
                NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
                api.localUserHelper.clearUserData()
                throw FenbenixException.API_FAIL
            }
    }
}
