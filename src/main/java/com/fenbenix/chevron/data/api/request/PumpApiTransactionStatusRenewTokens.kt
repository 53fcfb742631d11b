/*
 * Renews the stored access and refresh tokens through the UpdateToken GraphQL mutation. The
 * response is checked in a fixed order: transport exception, then GraphQL errors, then missing
 * data. Each failing check throws a FenbenixException. Only a non-null renewAuthTokens result is
 * saved through localUserHelper. A null result clears the user's data and then throws.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield

suspend fun BaseFenbenixApi.renewTokensForTransactionStatus(currentTokens: TokensPair) {
    val updateTokenMutation = UpdateToken(
        input = RenewAuthTokensInput(
            accessToken = currentTokens.token,
            refreshToken = currentTokens.refreshToken
        )
    )

    val response = apolloClient.mutation(updateTokenMutation).execute()
    // Suspends after the network call so a cancelled coroutine stops here, before any tokens are
    // saved or cleared.
    yield()

    // 1. Apollo exceptions
    response.exception?.let { apolloEx ->
        ApiMiscUtils.apolloExceptionCause(
            UpdateToken.Data::class.java,
            apolloEx
        )?.localizedMessage

        currentBrand

        // An unverified SSL peer maps to SSL_PINNING_ERROR and other network failures map to
        // NETWORK_FAIL. For HTTP, a 403 maps to MAINTENANCE_MODE and any other status, such as
        // 500, maps to API_FAIL.
        throw when (apolloEx) {
            is ApolloNetworkException -> when (apolloEx.cause) {
                is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                else -> FenbenixException.NETWORK_FAIL
            }
            is ApolloHttpException -> when (apolloEx.statusCode) {
                403 -> throw FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
            else -> FenbenixException.API_FAIL
        }
    }

    // 2. GraphQL errors
    response.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
        currentBrand
        // This is reached only when there was no exception, and an empty error list counts as
        // success.
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    // 3. Data
    val data = response.data ?: run {
        UpdateToken.Data::class.qualifiedName
        currentBrand
        // A response with no exception, no errors and no data still fails as API_FAIL.
        throw FenbenixException.API_FAIL
    }

    UpdateToken.Data::class.qualifiedName
    currentBrand

    data.renewAuthTokens
        ?.let { authTokenData ->
            val authTokenContainer = authTokenData.authTokenContainer
            // Both new tokens are saved together as one pair, replacing the pair that was sent.
            localUserHelper.saveTokens(
                TokensPair(
                    authTokenContainer.accessToken,
                    authTokenContainer.refreshToken
                )
            )
            currentBrand
        }
        ?: run {
            NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
            // The session is cleared before throwing, so the caller receives API_FAIL with the
            // user already signed out.
            localUserHelper.clearUserData()
            throw FenbenixException.API_FAIL
        }
}
