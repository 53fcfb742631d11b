package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.SubmitWalletSurvey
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

suspend fun BaseFenbenixApi.submitWalletSurveyAnswerCallApi(
    call: ApolloCall<SubmitWalletSurvey.Data>
): SubmitWalletSurvey.Data {
    // Wait until a token update in progress has finished before sending the request
    BaseFenbenixApi.updateTokenMutex.withLock { }

    val initialTokens = localUserHelper.getTokens()
    initialTokens?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }

    val apiFailure = try {
        val response = call.execute()
        // yield throws CancellationException if the coroutine was cancelled during execute, so a
        // cancelled caller gets no data.
        yield()
        return getData(response)
    } catch (error: FenbenixException) {
        error
    }

    val tokenIsExpired = handleApiErrors(call, apiFailure)
    analyticsHelper.recordNonFatal(apiFailure)
    // Only an expired auth token is worth retrying the request with a refreshed token
    if (!tokenIsExpired) {
        throw apiFailure
    }

    val currentTokens = localUserHelper.getTokens()
    // Refresh the token only if nobody has replaced it in the meantime
    if (initialTokens?.token == currentTokens?.token) {
        val updateTokenMutex = BaseFenbenixApi.updateTokenMutex
        // A changed token after taking the lock means another coroutine refreshed it meanwhile.
        updateTokenMutex.lock()
        if (localUserHelper.getTokens()?.token != currentTokens?.token) {
            // Another request refreshed the token while this one waited for the lock
            updateTokenMutex.unlock()
        } else {
            try {
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // NonCancellable lets the refresh finish even if this caller is cancelled,
                    // since other requests wait on the mutex for its result.
                    withContext(NonCancellable) {
                        renewTokens(currentTokens)
                    }
                } catch (error: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(
                            "Update token has failed. Logging out. Error code ${error.firstErrorCode}.",
                            error
                        ),
                        emptyMap()
                    )
                    // Falls back to API_FAIL when the exception carries no errors.
                    localUserHelper.clearUserData(error = error.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(error)
                    throw error
                }
            } finally {
                // Unlocking in finally releases waiting requests even when LOGGED_OUT or a refresh
                // failure is thrown.
                updateTokenMutex.unlock()
            }
        }
    }

    // If the user became logged out or the token did not change, return the original error
    val newToken = localUserHelper.getTokens()?.token
    // An unchanged token means no refresh took effect, so a retry would fail the same way.
    if (newToken.isNullOrBlank() || newToken == initialTokens?.token) {
        throw apiFailure
    }

    try {
        // The retry uses a copy carrying the new Authorization header.
        val retryCall = call.copy()
        retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
        val response = retryCall.execute()
        yield()
        return getData(response)
    } catch (error: FenbenixException) {
        // The expired-token result is ignored here, so the request is retried at most once.
        handleApiErrors(call, error)
        analyticsHelper.recordNonFatal(error)
        throw error
    }
}

// Maps the response to its data or throws the matching FenbenixException
private fun BaseFenbenixApi.getData(response: ApolloResponse<SubmitWalletSurvey.Data>): SubmitWalletSurvey.Data {
    val exception = response.exception
    if (exception != null) {
        throw when {
            exception is ApolloNetworkException ->
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            // An HTTP 403 is treated as maintenance mode.
            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    val data = response.data ?: throw FenbenixException.API_FAIL
    // Any successful response with data clears maintenance mode.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}

// Updates the maintenance mode, logs the user out on a logout error and
// returns whether the request failed because of an expired auth token
private suspend fun BaseFenbenixApi.handleApiErrors(
    call: ApolloCall<SubmitWalletSurvey.Data>,
    apiFailure: FenbenixException
): Boolean {
    maintenanceModeManager.setMaintenanceMode(apiFailure.errors.any(FenbenixError::isMaintenanceModeError))
    var tokenIsExpired = false
    for (error in apiFailure.errors) {
        when {
            // The first maintenance or logout error ends the scan with false, so an expired-token
            // error anywhere in the list is then not retried.
            error.isMaintenanceModeError() -> return false
            error.isLogOutError() -> {
                NonFatalLogger.reporter?.invoke(
                    IllegalStateException(
                        "Logout error has been received while calling ${call.operation.name()}: $error ",
                        apiFailure
                    ),
                    emptyMap()
                )
                localUserHelper.clearUserData(error = error)
                return false
            }
            error.isAuthTokenExpiredError() -> tokenIsExpired = true
        }
    }
    return tokenIsExpired
}
