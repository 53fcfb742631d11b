/*
 * Sends the current access and refresh tokens through the UpdateToken mutation and saves the
 * renewed pair, as an extension on BaseFenbenixApi that uses its apolloClient and localUserHelper.
 * The response is checked in a fixed order: transport exception, then GraphQL errors, then missing
 * data, then a null renewAuthTokens payload. Each failure ends in a thrown FenbenixException, and
 * the stored tokens are written only after every check passes.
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

suspend fun BaseFenbenixApi.deletePaymentMethodCallApi(
    currentTokens: TokensPair,
) {
    var apolloResponse = apolloClient.mutation(
        mutation = UpdateToken(input = RenewAuthTokensInput(currentTokens.token , currentTokens.refreshToken))
    )
        .execute()
    // yield() is a cancellation point right after the network call, so a cancelled caller stops
    // here before any stored data is changed.
    yield()
    apolloResponse.exception?.let {
        apolloResponse.exception?.let {
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)?.localizedMessage
        }

        // Network failures split on their cause: an unverified SSL peer becomes SSL_PINNING_ERROR
        // and any other becomes NETWORK_FAIL; an HTTP 403 means MAINTENANCE_MODE, and every other
        // exception is API_FAIL.
        val fenbenixException = when {
            it is ApolloNetworkException -> if ((it.cause is SSLPeerUnverifiedException)) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
            it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
        throw fenbenixException
    }
    apolloResponse.errors?.let {
        // An empty error list is not treated as a failure.
        if(it.isNotEmpty()) {
            val fenbenixException = FenbenixErrorParser.getFenbenixException(it)
            throw fenbenixException
        }
    }
    
    val data = apolloResponse.data ?: throw run {
        val responseClassName = UpdateToken.Data::class.qualifiedName
        FenbenixException.API_FAIL
    }
    val responseClassName = UpdateToken.Data::class.qualifiedName

    //Null response
    val updateTokenData = data.renewAuthTokens ?: run {
        val message = "ERROR! UpdateTokenMutation returned null. Logging out."
        val keyValue = mapOf<String, Any>()
        // Unlike the earlier failures, this path also clears the local user data before throwing.
        NonFatalLogger.reporter?.invoke(IllegalStateException(message), emptyMap())

        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
    // The renewed tokens keep the same order as the pair that was sent: access token first, then
    // refresh token.
    localUserHelper.saveTokens(
        TokensPair(
            updateTokenData.authTokenContainer.accessToken,
            updateTokenData.authTokenContainer.refreshToken,
        )
    )
}
