/*
 * Runs the Apollo query for a BrainTree client token with the stored token in an Authorization
 * header, and turns transport, HTTP and GraphQL failures into FenbenixException. When a failure
 * carries an auth-token-expired error, it uses the shared updateTokenMutex so that only one caller
 * refreshes tokens: if the stored token still matches the one sent, this call refreshes it under
 * the lock. It then retries once with the new token. Maintenance-mode and logout errors end the
 * flow without a retry, and a failed refresh clears user data before rethrowing.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetBrainTreeClientToken
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

@Throws(Throwable::class)
internal suspend fun BaseFenbenixApi.brainTreeTokenCall(call: ApolloCall<GetBrainTreeClientToken.Data>): GetBrainTreeClientToken.Data{
    // Checks run in a fixed order: transport exception, then GraphQL errors, then data. Only a
    // response with data and neither of the others succeeds, and that success turns maintenance
    // mode off.
    fun checkResponse(response: ApolloResponse<GetBrainTreeClientToken.Data>): GetBrainTreeClientToken.Data {
        if (response.exception != null) {
            val apolloEx = response.exception!!
            logger().v("${GetBrainTreeClientToken.Data::class.qualifiedName} failure:\n${apolloEx.toString()}\n${apolloEx.localizedMessage}\n${apolloEx.cause.toString()}\n${apolloEx.cause?.localizedMessage}")
            // An SSLPeerUnverifiedException under a network exception maps to SSL_PINNING_ERROR,
            // and any other network cause maps to NETWORK_FAIL. HTTP 403 maps to MAINTENANCE_MODE,
            // and everything else maps to API_FAIL.
            val fenbenixEx = when {
                apolloEx is ApolloNetworkException ->{
                    when(apolloEx.cause){
                        is SSLPeerUnverifiedException -> {
                            FenbenixException.SSL_PINNING_ERROR
                        }
                        else -> {
                            FenbenixException.NETWORK_FAIL
                        }
                    }
                }

                apolloEx is ApolloHttpException && apolloEx.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                    FenbenixException.MAINTENANCE_MODE
                }

                else -> {
                    FenbenixException.API_FAIL
                }
            }
            throw fenbenixEx
        } else if (response.errors?.isNotEmpty() == true) {
            logger().v("Errors on: ${GetBrainTreeClientToken.Data::class.qualifiedName}")
            val fenbenixEx = FenbenixErrorParser.getFenbenixException(response.errors!!)
            throw fenbenixEx
        } else if (response.data != null) {
            logger().v("${GetBrainTreeClientToken.Data::class.qualifiedName} success")
            maintenanceModeManager.setMaintenanceMode(false)
            return response.data!!
        } else {
            logger().v("${GetBrainTreeClientToken.Data::class.qualifiedName} unknown - no errors or data (not possible case)")
            throw FenbenixException.API_FAIL
        }
    }

    // Returns true only if an auth-expired error is present and no maintenance or logout error
    // appears anywhere in the list. For example, with [expired, logout], the flag is set, but the
    // logout entry clears user data and returns false.
    suspend fun BaseFenbenixApi.analyze(fenbenixException: FenbenixException): Boolean{
        var foundAuthExpiredError = false
        maintenanceModeManager.setMaintenanceMode(fenbenixException.errors.any { it.isMaintenanceModeError() })
        fenbenixException.errors.forEach {
            if (it.isMaintenanceModeError()) {
                return false
            }
            if (it.isLogOutError()) {
                val e = IllegalStateException("Logout error has been received while calling ${call.request.operation.name()}: $it", fenbenixException)
                logger().e(e)
                NonFatalLogger.reporter?.invoke(e, emptyMap())
                localUserHelper.clearUserData(error = it)
                return false
            } else if (it.isAuthTokenExpiredError()) {
                logger().v("Token expired error has been received: $it")
                foundAuthExpiredError = true
            } else {
                logger().v("Error has been received: $it")
            }
        }

        return foundAuthExpiredError
    }

    // The lock is taken and released at once, so this call waits for any refresh in progress to
    // finish before it reads the tokens below.
    updateTokenMutex@ run {
        BaseFenbenixApi.updateTokenMutex.withLock {
            logger().v(
                "withLock: ${GetBrainTreeClientToken.Data::class.qualifiedName}"
            )
        }
    }
    // This snapshot is kept to detect later whether another caller replaced the token while this
    // request was running.
    val tokensCopy = localUserHelper.getTokens()
    if (tokensCopy?.token != null) {
        call.request.httpHeaders(listOf(HttpHeader(name = "Authorization", value = "${tokensCopy.token}")))
    }
    // The try block only exits normally when a retry is possible, so firstException always holds
    // an auth-expired failure.
    val firstException = try {
        val response = call.execute()
        // yield() lets a cancellation take effect before the response is handled.
        yield()
        return checkResponse(response)
    } catch (e : FenbenixException){
        val wasAuthExpiredError = analyze(e)
        analyticsHelper.recordNonFatal(e)
        if (!wasAuthExpiredError){
            throw e
        }
        e
    }

    //if got here - was exception.
    val tokensDuringCall = tokensCopy
    val tokensAfterCall = localUserHelper.getTokens()

    // For example, calls A and B both fail with token T. A takes the lock and refreshes to T2. B
    // then sees T2 under the lock, unlocks, and skips its own refresh.
    if (tokensDuringCall?.token == tokensAfterCall?.token) {
        //if token the same then nobody else refreshed it - we need refresh it
        BaseFenbenixApi.updateTokenMutex.lock()
        if (localUserHelper.getTokens()?.token != tokensAfterCall?.token) {
            // another call refreshed the token while this one waited for the lock
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                logger().v(
                    "withLock 3: ${GetBrainTreeClientToken.Data::class.qualifiedName}"
                )
                if (tokensAfterCall == null) {
                    //no tokens stored - the user is logged out
                    throw FenbenixException.LOGGED_OUT.also { analyticsHelper.recordNonFatal(it) }
                }
                try {
                    withContext(NonCancellable) {
                        //refresh the token even if the caller gets cancelled
                        renewTokens(tokensAfterCall)
                    }
                } catch (t: FenbenixException) {
                    // If the refresh fails, user data is cleared, using the first reported error
                    // or API_FAIL when the list is empty.
                    val e = IllegalStateException("Update token has failed. Logging out. Error code ${t.firstErrorCode}.", t)
                    logger().e(e)
                    NonFatalLogger.reporter?.invoke(e, emptyMap())
                    localUserHelper.clearUserData(error = t.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(t)
                    throw t
                }
            } finally {
                // The other branch releases the lock itself, so this unlock only covers the
                // refresh branch.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    // A retry happens only with a non-blank token that differs from the one first sent. Otherwise,
    // the original auth-expired exception is rethrown.
    val tokenToRetry = localUserHelper.getTokens()?.token

    if (tokenToRetry.isNullOrBlank() || tokenToRetry == tokensCopy?.token) {
        throw firstException
    }

    // The retry uses a copy of the call with its header set to the new token.
    val newCall = call.copy()
    newCall.request.httpHeaders(listOf(HttpHeader(name = "Authorization", value = "$tokenToRetry")))
    try {
        val response = newCall.execute()
        yield()
        return checkResponse(response)
    } catch (e: FenbenixException){
        // On the retry, analyze still applies its maintenance and logout effects, but its result
        // is ignored, so no second refresh happens.
        analyze(e)
        throw e.also { analyticsHelper.recordNonFatal(it) }
    }
}
