package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.SetWatchUser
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

suspend fun BaseFenbenixApi.setWatchUserRequest(
    call: ApolloCall<SetWatchUser.Data>
): SetWatchUser.Data {
    // wait for a token refresh that may be in progress
    BaseFenbenixApi.updateTokenMutex.withLock {}
    // These tokens are the ones sent with the request. They are compared later to detect a refresh
    // done by another request.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let { accessToken ->
        call.httpHeaders(listOf(HttpHeader("Authorization", accessToken)))
    }
    return try {
        val response = call.execute()
        // Throws here if the coroutine was cancelled during execute, so a stale response is not
        // parsed.
        yield()
        parseSetWatchUserResponse(response)
    } catch (se: FenbenixException) {
        var nextAction: NextAction = NextAction.ReturnError
        val isMaintenanceModeError =
            se.errors.any { it.isMaintenanceModeError() }
        // Any other error set turns maintenance mode off.
        maintenanceModeManager.setMaintenanceMode(isMaintenanceModeError)
        // The first maintenance or logout error settles on ReturnError and stops the loop. An
        // expired-token error switches to LogInAndRetry but keeps scanning, so a later maintenance
        // or logout error still overrides it. Other errors leave the current choice as it is.
        for (error in se.errors) {
            nextAction = when {
                error.isMaintenanceModeError() -> NextAction.ReturnError
                error.isLogOutError() -> {
                    val opName = call.operation.nonFatalCrashName()
                    NonFatalLogger.report(
                        IllegalStateException(
                            "Logout error has been received while calling $opName: $error ${call.operation is Mutation}",
                            se
                        )
                    )
                    localUserHelper.clearUserData(error = error)
                    NextAction.ReturnError
                }

                error.isAuthTokenExpiredError() -> {
                    nextAction = NextAction.LogInAndRetry
                    continue
                }
                else -> continue
            }
            break
        }
        analyticsHelper.logException(se)
        when (nextAction) {
            NextAction.ReturnError -> throw se
            NextAction.LogInAndRetry -> {
                val currentTokens = localUserHelper.getTokens()
                // the token is only refreshed here if no other request has refreshed it already
                if (tokens?.token == currentTokens?.token) {
                    // Only the request that wins tryLock refreshes; the others wait for it to
                    // finish and then reuse whatever token it stored.
                    if (BaseFenbenixApi.updateTokenMutex.tryLock()) {
                        try {
                            // Checked while holding the lock. The finally block still releases the
                            // mutex when LOGGED_OUT is thrown.
                            if (currentTokens == null) {
                                val loggedOut = FenbenixException.LOGGED_OUT
                                analyticsHelper.logException(loggedOut)
                                throw loggedOut
                            }
                            try {
                                // The refresh runs to completion even if this caller is cancelled,
                                // because waiting requests depend on its result.
                                withContext(NonCancellable) {
                                    refreshToken(currentTokens)
                                }
                            } catch (updateError: FenbenixException) {
                                NonFatalLogger.report(
                                    IllegalStateException(
                                        "Update token has failed. Logging out. Error code " +
                                            updateError.firstErrorCode + ".",
                                        updateError
                                    )
                                )
                                localUserHelper.clearUserData(
                                    error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                                )
                                analyticsHelper.logException(updateError)
                                throw updateError
                            }
                        } finally {
                            BaseFenbenixApi.updateTokenMutex.unlock()
                        }
                    } else {
                        // another request is refreshing the token; wait until it is done
                        BaseFenbenixApi.updateTokenMutex.withLock {}
                    }
                }
                val newTokens = localUserHelper.getTokens()
                val newToken = newTokens?.token
                // A retry happens only with a new, non-blank token. Otherwise the original error
                // is rethrown, so the same rejected token is never sent twice.
                if (newToken.isNullOrBlank() || newToken == tokens?.token) {
                    throw se
                }
                // The copy gets the new Authorization header without changing the original call.
                // Errors from it are not retried again.
                val retryCall = call.copy()
                retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                try {
                    val retryResponse = retryCall.execute()
                    yield()
                    parseSetWatchUserResponse(retryResponse)
                } catch (retryError: FenbenixException) {
                    maintenanceModeManager.setMaintenanceMode(
                        retryError.errors.any { it.isMaintenanceModeError() }
                    )
                    for (error in retryError.errors) {
                        if (error.isMaintenanceModeError()) {
                            break
                        }
                        if (error.isLogOutError()) {
                            val opName = call.operation.nonFatalCrashName()
                            NonFatalLogger.report(
                                IllegalStateException(
                                    "Logout error has been received while calling $opName: $error ${call.operation is Mutation}",
                                    retryError
                                )
                            )
                            localUserHelper.clearUserData(error = error)
                            break
                        }
                    }
                    analyticsHelper.logException(retryError)
                    throw retryError
                }
            }
        }
    }
}

private fun BaseFenbenixApi.parseSetWatchUserResponse(response: ApolloResponse<SetWatchUser.Data>): SetWatchUser.Data {
    response.exception?.let { e ->
        throw when {
            // The SSL case must be tested before the generic network case, which would also match
            // it.
            e is ApolloNetworkException && e.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
            e is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
            e is ApolloHttpException && e.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    // Null errors count as none. Any error wins over returned data.
    if (response.errors?.isEmpty() == false) {
        throw FenbenixErrorParser.getFenbenixException(response.errors!!)
    }
    val data = response.data ?: throw (FenbenixException.API_FAIL)
    // A successful response always clears maintenance mode.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}
