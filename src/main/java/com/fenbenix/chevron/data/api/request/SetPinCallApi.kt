/*
 * Provides the same UpdateToken renewal as the reset-PIN file, plus a generic runner that executes
 * any Apollo call with the stored Authorization token. The runner waits on the shared
 * updateTokenMutex and sends the call through fetchData. On a FenbenixException it updates
 * maintenance mode and clears user data on a logout error. For an expired token it renews once
 * under the mutex and retries a copy of the call once. fetchData turns a response into data or a
 * FenbenixException and resets maintenance mode on success.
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
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.utils.currentBrand
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Same UpdateToken renewal as resetPinCallApi: it sends the current pair, saves the returned pair
 * on success and throws a FenbenixException on every failure path.
 */
internal suspend fun BaseFenbenixApi.setPinCallApi(currentTokens: TokensPair) {
    // Both tokens of the pair passed in go into the input; the stored pair is only written, and
    // only on success.
    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken,
            ),
        ),
    ).execute()
    yield() // always check for coroutine cancellation before processing response from api
    when {
        response.exception != null -> {
            ApiMiscUtils.apolloExceptionCause(
                UpdateToken.Data::class.java,
                response.exception!!
            )?.localizedMessage?.let { error ->
            }
            when {

                // This is the same mapping as fetchData: a pinning failure cause, other network
                // errors, HTTP 403 as maintenance mode, and anything else as API_FAIL.
                response.exception is ApolloNetworkException -> {
                    if ((response.exception as ApolloNetworkException).cause is SSLPeerUnverifiedException) {
                        throw FenbenixException.SSL_PINNING_ERROR
                    }
                    throw FenbenixException.NETWORK_FAIL
                }
                response.exception is ApolloHttpException && (response.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN -> throw FenbenixException.MAINTENANCE_MODE
                else -> throw FenbenixException.API_FAIL
            }
        }
        // Reached only without a transport exception; a non-empty GraphQL error list is parsed
        // into one FenbenixException.
        response.errors != null && response.errors?.isNotEmpty() == true -> {

            val error = FenbenixErrorParser.getFenbenixException(response.errors!!)

            throw error
        }
        else -> {
            val data = response.data
            // Missing data with no errors still counts as a failure.
            if (data == null) {
                throw FenbenixException.API_FAIL
            }

            else {

                // Renewal counts as success only when renewAuthTokens is present; then the new
                // access and refresh tokens are saved together as one pair.
                data.renewAuthTokens?.let {
                    localUserHelper.saveTokens(
                        TokensPair(
                            token = it.authTokenContainer.accessToken,
                            refreshToken = it.authTokenContainer.refreshToken,
                        ),
                    )
                } ?: run {
                    // no renewed tokens: report it and clear user data, so that user gets logged out
                    NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
                    localUserHelper.clearUserData()
                    throw FenbenixException.API_FAIL
                }

            }
        }
    }
}

/**
 * Although the return type is D?, every path either returns fetched data or throws.
 */
private suspend fun <D : Operation.Data> BaseFenbenixApi.setPinCallApi(
    call: ApolloCall<D>,
): D? {
    // Waits until a token update started by another call has finished
    BaseFenbenixApi.updateTokenMutex.withLock {
        // The block only waits for the mutex; the value read inside is discarded.
        currentBrand
    }

    // tokenPair holds the token sent on the first attempt and is compared later to tell whether it
    // was replaced.
    val tokenPair = localUserHelper.getTokens()
    tokenPair?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }
    // Only FenbenixException starts the recovery path; fetchData converts every response failure
    // into one.
    try {
        return fetchData(call)
    } catch (ex: FenbenixException) {
        var shouldUpdateToken = false
        // Maintenance mode is set from whether any error is a maintenance error, before the
        // per-error loop.
        maintenanceModeManager.setMaintenanceMode(
            ex.errors.any { error -> error.isMaintenanceModeError() },
        )
        // The first maintenance or logout error ends the loop and forbids renewal; an
        // expired-token error allows renewal only if neither follows it. For example, [expired,
        // maintenance] leaves shouldUpdateToken false.
        for (error in ex.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    shouldUpdateToken = false
                    break
                }

                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling " +
                                    "${call.operation}: $error ",
                            ex,
                        ), emptyMap())
                    // The logout error itself is passed to clearUserData.
                    localUserHelper.clearUserData(error = error)
                    shouldUpdateToken = false
                    break
                }

                error.isAuthTokenExpiredError() -> shouldUpdateToken = true
            }
        }

        // The failure is recorded whether or not a renewal follows.
        analyticsHelper.recordNonFatal(ex)
        if (!shouldUpdateToken) {
            throw ex
        }

        // If another call has already swapped the token, this one skips renewal and goes straight
        // to the retry check.
        val currentTokens = localUserHelper.getTokens()
        // The token is only updated here if no other call has replaced it in the meantime
        if (tokenPair?.token == currentTokens?.token) {
            // tryLock decides who renews: the caller that gets the lock renews, and the others
            // suspend until it is released, then reuse the saved token. Example: A and B fail with
            // T; A wins tryLock and renews to T2; B waits, then reads T2 and retries with it.
            if (!BaseFenbenixApi.updateTokenMutex.tryLock()) {
                // Another call is already updating the token, wait for it to finish
                BaseFenbenixApi.updateTokenMutex.withLock { }
            } else {
                try {
                    // With no stored pair there is nothing to renew, so the caller gets
                    // LOGGED_OUT.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable lets renewTokens finish even if this coroutine is
                        // cancelled while it runs.
                        withContext(NonCancellable) {
                            // Skips the renewal if another call replaced the token before this
                            // call acquired the lock.
                            if (localUserHelper.getTokens()?.token == currentTokens.token) {
                                renewTokens(currentTokens)
                            }
                        }
                    } catch (updateEx: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code " +
                                        "${updateEx.firstErrorCode}.",
                                updateEx,
                            ), emptyMap())
                        // A failed renewal logs out with its first error, or API_FAIL when it
                        // carries none, and the renewal error is thrown instead of the original
                        // one.
                        localUserHelper.clearUserData(
                            error = updateEx.errors.firstOrNull() ?: FenbenixError.API_FAIL,
                        )
                        analyticsHelper.recordNonFatal(updateEx)
                        throw updateEx
                    }
                } finally {
                    // The mutex is released on every exit, including LOGGED_OUT and renewal
                    // failures, so callers suspended in withLock can continue.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        }

        // If no non-blank new token exists, or the token is still the one first sent, a retry
        // cannot help and the original error is rethrown.
        val newToken = localUserHelper.getTokens()?.token
        if (newToken.isNullOrBlank() || newToken == tokenPair?.token) {
            throw ex
        }

        // Retries the request once with the updated token
        val retryCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
        // The retry runs once; its errors update maintenance mode and may log the user out, but
        // they never start another renewal.
        try {
            return fetchData(retryCall)
        } catch (retryEx: FenbenixException) {
            maintenanceModeManager.setMaintenanceMode(
                retryEx.errors.any { error -> error.isMaintenanceModeError() },
            )
            for (error in retryEx.errors) {
                // Unlike the first attempt, no retry flag is tracked here; the loop only stops at
                // the first maintenance or logout error.
                if (error.isMaintenanceModeError()) {
                    break
                }
                if (error.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling " +
                                    "${retryCall.operation}: $error ",
                            retryEx,
                        ), emptyMap())
                    localUserHelper.clearUserData(error = error)
                    break
                }
            }

            analyticsHelper.recordNonFatal(retryEx)
            throw retryEx
        }
    }
}

/**
 * Executes the call, then checks the transport exception, then GraphQL errors, then missing data.
 */
private suspend fun <D : Operation.Data> BaseFenbenixApi.fetchData(
    call: ApolloCall<D>,
): D {
    val dataResponse = call.execute()
    // yield checks for cancellation before the response is used.
    yield()

    when {
        dataResponse.exception != null -> {
            throw when {
                dataResponse.exception is ApolloNetworkException &&
                        (dataResponse.exception as ApolloNetworkException).cause is
                                SSLPeerUnverifiedException -> {
                    FenbenixException.SSL_PINNING_ERROR
                }
                dataResponse.exception is ApolloNetworkException -> {
                    FenbenixException.NETWORK_FAIL
                }
                dataResponse.exception is ApolloHttpException && (
                        dataResponse
                            .exception as ApolloHttpException
                        ).statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                    FenbenixException.MAINTENANCE_MODE
                }
                else -> {
                    FenbenixException.API_FAIL
                }
            }
        }
        // A null error list and an empty one both fall through to the data check.
        dataResponse.errors?.isNotEmpty() == true -> {
            throw FenbenixErrorParser.getFenbenixException(dataResponse.errors!!)
        }
        dataResponse.data == null -> {
            throw FenbenixException.API_FAIL
        }
        else -> {
            // Only a successful response resets maintenance mode to false.
            maintenanceModeManager.setMaintenanceMode(false)
            return dataResponse.data!!
        }
    }

}
