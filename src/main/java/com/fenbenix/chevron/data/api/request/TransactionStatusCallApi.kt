package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.CheckTransactionStatus
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import timber.log.Timber

/**
 * Executes a [call] on the API using the token of the user.
 * In case of AuthTokenExpired error, it will retry with a new token synchronously.
 */
class TransactionStatusCallApi(private val api: BaseFenbenixApi,private val call: ApolloCall<CheckTransactionStatus.Data>) {

    suspend fun execute() : CheckTransactionStatus.Data {

        // waits until a token update in progress is finished
        BaseFenbenixApi.updateTokenMutex.withLock {
            // The lock is taken and released straight away, so no request starts while a token
            // refresh is running.
            currentBrand
        }
        //prepare call
        val userTokens = api.localUserHelper.getTokens()
        userTokens?.token?.let { token ->
            call.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }
        try {
            val response = call.execute()
            // Lets cancellation take effect before the result is returned.
            yield()
            return checkResponse(response)
        } catch (e: FenbenixException) {

            // Maintenance and logout errors override expiry: break stops the scan and resets the
            // flag, so no refresh happens even if an expired-token error appeared earlier in the
            // list.
            var isExpired = false
            // errors of the exception, after the maintenance mode has been applied
            for (item in run { api.maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() }); e.errors }) {
                val error = item
                when {
                    error.isMaintenanceModeError() -> {
                        isExpired = false
                        break
                    }
                    error.isLogOutError() -> {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                StringBuilder("Logout error has been received while calling ").append(call.operation.name()).append(": ").append(error.code).append(' ').append(error.beMsg).toString(), e), emptyMap())
                        api.localUserHelper.clearUserData(error)
                        isExpired = false
                        break
                    }
                    error.isAuthTokenExpiredError() -> {
                        Timber.i("AuthTokenExpired error received: $error")
                        isExpired = true
                    }
                    else -> {
                        Timber.w("Error received: $error")
                    }

                }
            }
            // Every first-attempt FenbenixException is logged here, whether or not a retry follows.
            api.analyticsHelper.recordNonFatal(e)

            if (isExpired) {
                var newTokensExist = false
                // after locking we may have that new tokens has already been obtained by other process
                val newTokens = api.localUserHelper.getTokens()
                // userTokens was read before the request. A different token now means another
                // caller refreshed it while our request was in flight.
                if (newTokens?.token != userTokens?.token) {
                    // we have new tokens as expected. Need to retry the request
                    newTokensExist = true
                }
                // The lock is only taken when no other caller has changed the token. If the token
                // is still unchanged once the lock is held, this coroutine owns the mutex and must
                // release it in the finally below. If another caller refreshed it while we waited
                // for the lock, we release the lock and skip the refresh.
                if (!newTokensExist) {
                    BaseFenbenixApi.updateTokenMutex.lock()
                    if (api.localUserHelper.getTokens()?.token != newTokens?.token) {
                        // Updating has been completed by other process while we waited
                        BaseFenbenixApi.updateTokenMutex.unlock()
                        //lock has been released, we should get new tokens
                        newTokensExist = true
                    }
                }

                if (!newTokensExist) {
                    // At this point we have obtained updateTokenMutex and tokens
                    try {
                        // The finally block still releases the mutex when this throws.
                        if (newTokens == null) {
                            // auth tokens has been cleared for some reason, so we should stop here
                            throw FenbenixException.LOGGED_OUT.also { api.analyticsHelper.recordNonFatal(it) }
                        }
                        try {
                            // Cancelling this caller must not abort the refresh while other
                            // callers are waiting on the mutex for its result.
                            withContext(NonCancellable) {
                                //if we have valid tokens and nobody else updated them, we will do it now
                                api.renewTokens(newTokens)
                            }
                        } catch (renewError: FenbenixException) {
                            // we can`t get new tokens. Need to round up our user
                            NonFatalLogger.reporter?.invoke(IllegalStateException("Update token has failed. Logging out. Error code ${renewError.firstErrorCode}.", renewError), emptyMap())
                            // Fall back to API_FAIL when the refresh failure carries no errors.
                            api.localUserHelper.clearUserData(renewError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                            api.analyticsHelper.recordNonFatal(renewError)
                            throw renewError
                        }
                    } finally {
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                }
                //by this point we should have new auth token. try again with new token
                val updatedToken = api.localUserHelper.getTokens()?.token
                // Retry only with a token that differs from the one that just expired. If a
                // refresh by another caller left the token unchanged or empty, the original error
                // is rethrown instead of repeating a request that is bound to fail.
                if (updatedToken.isNullOrBlank() || updatedToken == userTokens?.token) {
                    throw e
                }
                try {
                    // The request is retried at most once. A second failure is logged and rethrown
                    // without another refresh.
                    val newCall = call.copy()
                    newCall.httpHeaders(listOf(HttpHeader("Authorization", updatedToken)))
                    val secondResponse = newCall.execute()
                    yield()
                    return checkResponse(secondResponse)
                } catch (secondFenbenixException : FenbenixException) {
                    for (item in run { api.maintenanceModeManager.setMaintenanceMode(secondFenbenixException.errors.any { it.isMaintenanceModeError() }); secondFenbenixException.errors }) {
                        val error = item
                        when {
                            error.isMaintenanceModeError() -> {
                                break
                            }
                            error.isLogOutError() -> {
                                NonFatalLogger.reporter?.invoke(IllegalStateException(
                                        StringBuilder("Logout error has been received while calling ").append(call.operation.name()).append(": ").append(error.code).append(' ').append(error.beMsg).toString(), secondFenbenixException), emptyMap())
                                api.localUserHelper.clearUserData(error)
                                break
                            }
                            else -> Timber.w("Error received: $error")
                        }
                    }
                    api.analyticsHelper.recordNonFatal(secondFenbenixException)
                    throw secondFenbenixException
                }
            } else {
                throw e
            }
        }
    }

    private fun checkResponse(response : ApolloResponse<CheckTransactionStatus.Data>) : CheckTransactionStatus.Data {
        val exception = response.exception
        if (exception != null) {

            Timber.e("Exception for query ${CheckTransactionStatus.Data::class.qualifiedName}: $exception. Exception message: ${exception.localizedMessage}. ${exception.cause.toString()}. ${exception.cause?.localizedMessage}", currentBrand)

            // An unverified SSL peer maps to SSL_PINNING_ERROR, other network failures to
            // NETWORK_FAIL, HTTP 403 to MAINTENANCE_MODE, and anything else to API_FAIL.
            throw if (exception is ApolloNetworkException) {
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            } else if (exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                FenbenixException.MAINTENANCE_MODE
            } else FenbenixException.API_FAIL
        }
        //check for error
        val errors = response.errors
        // GraphQL errors fail the call even when partial data is present.
        if (!errors.isNullOrEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }

        val data = response.data
        if (data == null) {
            Timber.e("Null data receive for query ${CheckTransactionStatus.Data::class.qualifiedName}", currentBrand)
            throw FenbenixException.API_FAIL
        } else {
            Timber.d("data for query ${CheckTransactionStatus.Data::class.qualifiedName}", currentBrand)
            // Any successful response with data clears maintenance mode.
            api.maintenanceModeManager.setMaintenanceMode(false)
        }
        return data
    }

}
