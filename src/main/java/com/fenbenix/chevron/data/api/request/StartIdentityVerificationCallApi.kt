/*
 * Runs one StartIdentityVerification GraphQL call with the stored auth token and turns its
 * failures into FenbenixException values. execute waits on the shared token mutex, sets the
 * current token as the Authorization header, runs the call and passes the response to
 * processResponse. processResponse throws on transport, HTTP or GraphQL errors and otherwise
 * clears maintenance mode. A thrown FenbenixException goes to recover, which applies
 * maintenance-mode handling, clears user data on logout errors, and on an expired-token error
 * renews the token under the shared mutex before retrying a copy of the call once.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.StartIdentityVerification
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class StartIdentityVerificationCallApi internal constructor(
    private val api: BaseFenbenixApi,
    private val call: ApolloCall<StartIdentityVerification.Data>,
) {
    /**
     * Locking and at once releasing the shared mutex delays this request only while another caller
     * is renewing tokens, so the token read next is the renewed one.
     */
    suspend fun execute(): StartIdentityVerification.Data {
        // wait for a running token update to finish
        BaseFenbenixApi.updateTokenMutex.withLock { }
        // This pair is kept and passed to recover so it can tell whether the stored token changed
        // after this request was sent.
        var tokens = api.localUserHelper.getTokens()
        // With no stored token the call goes out without an Authorization header.
        tokens?.token?.let { token ->
            call.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }
        return try {
            // yield throws if the coroutine was cancelled while the call was running, so a late
            // response is dropped instead of processed.
            val realResponse = call.execute().apply {
                // ignore result if connection is closed when success arrived
                yield()
            }
            processResponse(realResponse)
        } catch (e: FenbenixException) {
            // Only FenbenixException is caught here; other exception types are not handled by
            // recover.
            recover(e, tokens)
        }
    }
    
    private suspend fun processResponse(StartIdentityVerificationResponse: ApolloResponse<StartIdentityVerification.Data>): StartIdentityVerification.Data {
        StartIdentityVerificationResponse.exception?.let {
            // Transport failures are mapped first: a network exception caused by
            // SSLPeerUnverifiedException becomes SSL_PINNING_ERROR, any other network exception
            // NETWORK_FAIL, HTTP 403 MAINTENANCE_MODE, and anything else API_FAIL.
            throw when {
                it is ApolloNetworkException -> {
                    if(it.cause is SSLPeerUnverifiedException){
                        FenbenixException.SSL_PINNING_ERROR
                    }
                    else {
                        FenbenixException.NETWORK_FAIL
                    }
                }
                
                // Fenbenix maintenance error, worst case scenario consider the call as failed
                it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }
        }
        val errors = StartIdentityVerificationResponse.errors
        // GraphQL errors take precedence over any partial data, and the parser turns the whole
        // list into one exception.
        if (!errors.isNullOrEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }
        // A response with neither an exception, errors nor data is still treated as a failure.
        val data = StartIdentityVerificationResponse.data ?: run {
            throw FenbenixException.API_FAIL
        }
        
        // Maintenance mode is cleared only after a response passes all the checks above.
        api.maintenanceModeManager.setMaintenanceMode(false)
        return data
    }
    
    private suspend fun recover(e: FenbenixException, tokens: TokensPair?): StartIdentityVerification.Data {
        var tokenExpired = false
        // Maintenance and logout errors end the scan at once and leave tokenExpired false, while
        // an expired-token error only sets the flag and scanning goes on; for errors [expired,
        // logout] the result is false and no retry happens.
        run loop@{
            // The scan runs over the list returned by applyMaintenanceModeErrors, with the dialog
            // flag set when any error in e is a maintenance error.
            e.errors.applyMaintenanceModeErrors(
                maintenanceModeManager = api.maintenanceModeManager,
                showDialog = e.errors.any { it.isMaintenanceModeError() },
                exception = e,
            ).forEach {
                if (it.isMaintenanceModeError()) {
                    tokenExpired = false
                    return@loop
                }
                if (it.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${call.operation.name()}: $it " +
                                    "for ${currentBrand?.name}", e,
                        ), emptyMap())
                    api.localUserHelper.clearUserData(error = it)
                    tokenExpired = false
                    return@loop
                }
                if (it.isAuthTokenExpiredError()) {
                    tokenExpired = true
                    return@forEach
                }
            }
        }
        
        // The failure is recorded whether or not a retry follows.
        api.analyticsHelper.recordNonFatal(e)
        
        // Without an expired-token error the original exception is rethrown unchanged.
        if (!tokenExpired) throw e
        
        // request was unauthorized so fetch the new token and retry
        val newTokens = api.localUserHelper.getTokens()
        
        // the token is still the one that failed, so it has to be updated
        if (tokens?.token == newTokens?.token) {
            // Only one caller refreshes the token. Others wait for the lock, skip the refresh and
            // then reread the stored token below.
            BaseFenbenixApi.updateTokenMutex.lock()
            // Checking again after taking the lock catches a renewal that finished while this
            // caller waited, so the token is renewed only once.
            if (api.localUserHelper.getTokens()?.token != newTokens?.token) {
                // another call updated the token while this one waited for the lock
                BaseFenbenixApi.updateTokenMutex.unlock()
            } else {
                try {
                    // A null pair means there is nothing to renew, so the caller gets LOGGED_OUT.
                    if (newTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        api.analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable lets the renewal finish even if this caller is cancelled
                        // meanwhile.
                        withContext(NonCancellable) {
                            api.renewTokens(newTokens)
                        }
                    } catch (updateError: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                                updateError,
                            ), emptyMap())
                        // A failed renewal clears user data, using the first error of the failure
                        // or API_FAIL when it has none.
                        api.localUserHelper.clearUserData(error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        api.analyticsHelper.recordNonFatal(updateError)
                        throw updateError
                    }
                } finally {
                    // The lock is released on every path out of the try, including the LOGGED_OUT
                    // and renewal-failure throws.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        }
        
        // Reading again picks up the token from this caller's renewal or from another caller's.
        val newToken = api.localUserHelper.getTokens()?.token
        
        // Retrying with a missing, blank or unchanged token would repeat the failed request, so
        // the original error is rethrown.
        if (newToken.isNullOrBlank() || newToken == tokens?.token) throw e
        
        return try {
            // The header is set on a copy, so the original call object keeps its first header.
            val realResponse = call.copy().apply {
                httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            }.execute().apply {
                // ignore result if connection is closed when success arrived
                yield()
            }
            processResponse(realResponse)
        } catch (retryError: FenbenixException) {
            // Errors from the retry get the same maintenance and logout handling, but an expired
            // token here is not renewed again, so each execute makes at most one retry.
            run loop@{
                retryError.errors.applyMaintenanceModeErrors(
                    maintenanceModeManager = api.maintenanceModeManager,
                    showDialog = retryError.errors.any { it.isMaintenanceModeError() },
                    exception = retryError,
                ).forEach {
                    if (it.isMaintenanceModeError()) return@loop
                    if (it.isLogOutError()) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Logout error has been received while calling ${call.operation.name()}: $it " +
                                        "for ${currentBrand?.name}", retryError,
                            ), emptyMap())
                        api.localUserHelper.clearUserData(error = it)
                        return@loop
                    }
                }
            }
            api.analyticsHelper.recordNonFatal(retryError)
            // The retry's error, not the first one, is what the caller receives.
            throw retryError
        }
    }
}
