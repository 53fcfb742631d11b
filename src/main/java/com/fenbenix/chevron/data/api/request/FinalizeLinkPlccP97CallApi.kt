/*
 * Exchanges a token pair for a fresh one through the UpdateToken mutation, as an extension on
 * BaseFenbenixApi that relies on its apolloClient for the request and its localUserHelper for
 * storage. Failures are sorted in order: transport exception, GraphQL errors, absent data, then a
 * null renewAuthTokens payload. Only that last case also wipes local user data and reports a
 * non-fatal error before throwing.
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
 * Renews the token pair with UpdateToken; tokens are stored only if every check passes, otherwise
 * a FenbenixException is thrown.
 */
suspend fun BaseFenbenixApi.finalizeLinkPlccP97CallApi(
    currentTokens: TokensPair,
) {
    var apolloResponse = apolloClient.mutation(
        mutation = UpdateToken(input = RenewAuthTokensInput(currentTokens.token , currentTokens.refreshToken))
    )
        .execute()
    // yield() lets a cancelled coroutine stop here, before any of the checks below can clear or
    // save user data.
    yield()

    apolloResponse.exception?.let {
        apolloResponse.exception?.let {
            ApiMiscUtils.apolloExceptionCause(UpdateToken.Data::class.java, it)?.localizedMessage
        }
        // Example: a 403 response gives MAINTENANCE_MODE, a network failure caused by
        // SSLPeerUnverifiedException gives SSL_PINNING_ERROR, and a timeout or other network
        // failure gives NETWORK_FAIL.
        val fenbenixException = when {
            it is ApolloNetworkException -> if ((it.cause is SSLPeerUnverifiedException)) FenbenixException.SSL_PINNING_ERROR else FenbenixException.NETWORK_FAIL
            it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
        throw fenbenixException
    }

    apolloResponse.errors?.let {
        // Only a non-empty error list is turned into an exception, through FenbenixErrorParser.
        if(it.isNotEmpty()) {
            val fenbenixException = FenbenixErrorParser.getFenbenixException(it)
            throw fenbenixException
        }
    }
    // A response with no exception and no errors can still carry no data; that case throws
    // API_FAIL and leaves the stored tokens untouched.
    val data = apolloResponse.data ?: throw run {
        val responseClassName = UpdateToken.Data::class.qualifiedName
        FenbenixException.API_FAIL
    }
    val responseClassName = UpdateToken.Data::class.qualifiedName
    //Null response
    val updateTokenData = data.renewAuthTokens ?: run {
        val message = "ERROR! UpdateTokenMutation returned null. Logging out."
        val keyValue = mapOf<String, Any>()
        // The reporter is optional, so when none is set the failure is not reported, but the user
        // data is still cleared below.
        NonFatalLogger.reporter?.invoke(IllegalStateException(message), emptyMap())

        localUserHelper.clearUserData()
        throw FenbenixException.API_FAIL
    }
    // Both tokens are read from authTokenContainer in the renewed payload.
    localUserHelper.saveTokens(
        TokensPair(
            updateTokenData.authTokenContainer.accessToken,
            updateTokenData.authTokenContainer.refreshToken,
        )
    )
}
