/*
 * Renews the user's access and refresh tokens by sending the UpdateToken GraphQL mutation built
 * from the current pair. The response is checked in a fixed order: transport exception, then
 * GraphQL errors, then missing data, then a missing renewal result. Each failure is thrown as a
 * FenbenixException. Only a non-null renewal stores the new pair through localUserHelper, while a
 * null renewal also wipes local user data.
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

suspend fun BaseFenbenixApi.purchaseFuelRollbackVoucherCall(currentTokens: TokensPair) {
    val input = RenewAuthTokensInput(
        accessToken = currentTokens.token,
        refreshToken = currentTokens.refreshToken
    )
    val updateToken = UpdateToken(input)
    val response = apolloClient.mutation(updateToken).execute()
    // yield lets a cancelled coroutine stop here with a CancellationException before any tokens
    // are saved or cleared.
    yield()

    response.exception
        ?.let { exception ->
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, exception)?.localizedMessage
            // A network failure caused by an unverified SSL peer becomes SSL_PINNING_ERROR and any
            // other network failure becomes NETWORK_FAIL. An HTTP 403 becomes MAINTENANCE_MODE,
            // and anything else, such as a 500, becomes API_FAIL.
            throw when {
                exception is ApolloNetworkException -> {
                    when (exception.cause) {
                        is SSLPeerUnverifiedException -> {
                            FenbenixException.SSL_PINNING_ERROR
                        }
                        else -> {
                            FenbenixException.NETWORK_FAIL
                        }
                    }
                }
                (exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) -> {
                    FenbenixException.MAINTENANCE_MODE
                }
                else -> {
                    FenbenixException.API_FAIL
                }
            }
        }

    // Null and empty error lists both pass through. Any error at all makes the call fail, even
    // when data is also present.
    response.errors
        .takeUnless { it.isNullOrEmpty() }
        ?.let { errors ->
            val fenbenixException = FenbenixErrorParser.getFenbenixException(errors)
            throw fenbenixException
        }

    val data = response.data ?: run {
        UpdateToken.Data::class.qualifiedName
        throw FenbenixException.API_FAIL
    }
    UpdateToken.Data::class.qualifiedName
    val renewAuthTokens = data.renewAuthTokens

    // Data that carries no renewal result is reported as non-fatal, and user data is cleared
    // before throwing. The caller then gets API_FAIL with the stored session already removed.
    if (renewAuthTokens != null) {
        localUserHelper.saveTokens(
            TokensPair(
                token = renewAuthTokens.authTokenContainer.accessToken,
                refreshToken = renewAuthTokens.authTokenContainer.refreshToken
            )
        )
    } else {
        val e = IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out.")
        NonFatalLogger.reporter?.invoke(e, mapOf())

        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
}
