/*
 * Runs the payment-method GraphQL requests: linking cards, gift cards, PayPal, Venmo, ACH and PLCC
 * steps, reading gift card numbers and balances, deleting a method and refreshing the stored list.
 * The class methods hand their call to callApi and read one field of the result. The two top-level
 * helpers and the member extension callLinkGiftCard run a call themselves: they attach the stored
 * token, turn Apollo exceptions and GraphQL errors into FenbenixException, and on an expired-token
 * error renew the token and retry once. Their shared state is BaseFenbenixApi.updateTokenMutex. A
 * call first waits on it so that it does not send a token that is being replaced, and only the
 * caller that locks it while the token is still unchanged runs renewTokens.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetGiftCardNumbers
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import com.fenbenix.chevron.AddVenmo
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.AddCreditCard
import com.fenbenix.chevron.AddGiftCard
import com.fenbenix.chevron.ContinueLinkPlccP97
import com.fenbenix.chevron.DeletePaymentMethod
import com.fenbenix.chevron.FinalizeLinkPlccP97
import com.fenbenix.chevron.GetAchUrl
import com.fenbenix.chevron.GetBrainTreeClientToken
import com.fenbenix.chevron.GetGiftCardBalance
import com.fenbenix.chevron.GetPayMethods
import com.fenbenix.chevron.LinkAch
import com.fenbenix.chevron.LinkPayPal
import com.fenbenix.chevron.ProvisionGiftCard
import com.fenbenix.chevron.StartLinkPlccP97
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PlccOtpChannel
import com.fenbenix.chevron.model.beType
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.model.payment.fromApi
import com.fenbenix.chevron.model.toApi
import com.fenbenix.chevron.type.ContinueLinkPlccInput
import com.fenbenix.chevron.type.FinalizeLinkPlccInput
import com.fenbenix.chevron.type.GenerateAchUrlInput
import com.fenbenix.chevron.type.GetGiftCardsBalanceInput
import com.fenbenix.chevron.type.LinkCoFInput
import com.fenbenix.chevron.type.LinkGiftCardInput
import com.fenbenix.chevron.type.LinkPayPalInput
import com.fenbenix.chevron.type.LinkVenmoInput
import com.fenbenix.chevron.type.StartLinkPlccInput
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng
import com.apollographql.apollo.api.Operation
import com.fenbenix.core.base.DispatchersHolder

/**
 * Sends the call with the stored token and returns its data through handleGiftCardResponse. Any
 * FenbenixException goes to retryGiftCardCall, which either rethrows it or refreshes the token and
 * repeats the call once. Exceptions of other types, including cancellation from yield, pass
 * through unchanged.
 */
internal suspend fun BaseFenbenixApi.getGiftCardNumberCall(call: ApolloCall<GetGiftCardNumbers.Data>): GetGiftCardNumbers.Data {
    // Waits until a token update started by another call has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }
    // The token sent is kept so that retryGiftCardCall can compare it with the stored one and tell
    // whether another call has already refreshed it.
    val tokens = localUserHelper.getTokens()
    // With no stored token, the call goes out without an Authorization header and the server
    // decides how to answer.
    tokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }
    return try {
        val response = call.execute()
        // yield throws if the coroutine was cancelled while the request ran, so a cancelled caller
        // does not go on to change the maintenance flag.
        yield()
        // Maps the response to data or to a FenbenixException, which the catch below passes on to
        // the retry logic.
        response.handleGiftCardResponse(maintenanceModeManager)
    } catch (e: FenbenixException) {
        retryGiftCardCall(call, tokens, e)
    }
}

/**
 * Checks in a fixed order: a transport exception, then GraphQL errors, then a missing payload.
 * Only a response that passes all three clears maintenance mode.
 */
private fun ApolloResponse<GetGiftCardNumbers.Data>.handleGiftCardResponse(
    maintenanceModeManager: MaintenanceModeManager,
): GetGiftCardNumbers.Data {
    exception?.let {
        // A response with an exception has no usable data, so the mapped exception is thrown
        // before errors are looked at.
        throw it.toFenbenixException()
    }

    // A null error list counts as empty, so a response that only has data goes on to the payload
    // check.
    val errors = errors.orEmpty()

    if (errors.isNotEmpty()) {
        // The parser builds one exception from the whole list, so handleGiftCardError can look at
        // every error in it.
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    // A response with neither errors nor data still counts as a failure and throws API_FAIL.
    val data = data ?: throw FenbenixException.API_FAIL

    // A good response turns maintenance mode off again, because an earlier 403 or maintenance
    // error may have turned it on.
    maintenanceModeManager.setMaintenanceMode(false)

    return data
}

/**
 * Network failures become SSL_PINNING_ERROR when the direct cause is SSLPeerUnverifiedException
 * and NETWORK_FAIL otherwise. HTTP 403 becomes MAINTENANCE_MODE, and anything else becomes
 * API_FAIL. For example, an ApolloHttpException with status 401 maps to API_FAIL, not to an
 * expired-token error.
 */
private fun Throwable.toFenbenixException(): FenbenixException {
    return when {
        this is ApolloNetworkException -> {
            // Only the immediate cause is checked, so an SSL failure wrapped one level deeper is
            // reported as NETWORK_FAIL.
            when (cause) {
                is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                else -> FenbenixException.NETWORK_FAIL
            }
        }
        this is ApolloHttpException && statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
        else -> FenbenixException.API_FAIL
    }
}

/**
 * Handles a failed call and tells whether it may be repeated with a refreshed token.
 */
private suspend fun BaseFenbenixApi.handleGiftCardError(
    call: ApolloCall<GetGiftCardNumbers.Data>,
    e: FenbenixException,
    allowRetry: Boolean,
): Boolean {
    // The flag is set to false when no error is a maintenance error, so any failure without one
    // clears a maintenance mode that an earlier call set.
    val isMaintenanceMode = e.errors.any { it.isMaintenanceModeError() }

    maintenanceModeManager.setMaintenanceMode(isMaintenanceMode)

    // A maintenance or logout error stops the loop and forbids a retry, even when an expired-token
    // error came earlier. For example, [expired, maintenance] first sets true, then false and
    // breaks. In [logout, expired], the expired error is never reached.
    var shouldRetry = false
    for (error in e.errors) {
        when {
            error.isMaintenanceModeError() -> {
                shouldRetry = false
                break
            }
            error.isLogOutError() -> {
                // The operation object is put into the message by its string form. The exception
                // wraps the original error so that both are reported together.
                val message = "Logout error has been received while calling ${call.operation}: $error "
                NonFatalLogger.reporter?.invoke(IllegalStateException(message, e), emptyMap())
                // Clears the stored user for the logout error found. Later calls then find no
                // tokens, and a refresh attempt throws LOGGED_OUT.
                localUserHelper.clearUserData(error = error)
                shouldRetry = false
                break
            }
            // With allowRetry false, an expired-token error is ignored, so the second pass after a
            // retry can never ask for another refresh.
            allowRetry && error.isAuthTokenExpiredError() -> shouldRetry = true
        }
    }

    // Every failure is recorded, including ones that go on to a successful retry.
    analyticsHelper.recordNonFatal(e)

    return shouldRetry
}

/**
 * Refreshes the auth token when no other call has done so yet and repeats the call with the new token.
 */
private suspend fun BaseFenbenixApi.retryGiftCardCall(
    call: ApolloCall<GetGiftCardNumbers.Data>,
    tokens: TokensPair?,
    e: FenbenixException,
): GetGiftCardNumbers.Data {
    // When no retry is allowed, the original exception is rethrown unchanged after its side
    // effects: maintenance flag, logout and analytics.
    if (!handleGiftCardError(call, e, allowRetry = true)) {
        throw e
    }

    // If the stored token already differs from the one sent, another call has refreshed it. This
    // call skips renewal and goes straight to the retry with the stored token.
    val currentTokens = localUserHelper.getTokens()
    // If both tokens are null, they compare equal. The lock is then taken and currentTokens is
    // null, so LOGGED_OUT is thrown.
    if (tokens?.token == currentTokens?.token) {
        // Only the caller that gets the lock while the token is unchanged refreshes; the others
        // wait for the lock and then skip the refresh.
        BaseFenbenixApi.updateTokenMutex.lock()
        // Checked again after locking, because the caller that held the lock may have renewed the
        // token while this one waited.
        if (localUserHelper.getTokens()?.token != currentTokens?.token) {
            // Another call updated the token while this one waited for the lock
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                // Without stored tokens there is nothing to renew. LOGGED_OUT is recorded and
                // thrown, and the finally block still releases the lock.
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // NonCancellable keeps renewTokens running even if this caller is cancelled,
                    // so the callers waiting on the mutex are not left with a half-finished
                    // renewal.
                    withContext(NonCancellable) { renewTokens(currentTokens) }
                } catch (updateError: FenbenixException) {
                    // When renewal fails, the user is logged out with the renewal's first error,
                    // or API_FAIL if it has none. The renewal error, not the original one, reaches
                    // the caller.
                    val message = "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}."
                    NonFatalLogger.reporter?.invoke(IllegalStateException(message, updateError), emptyMap())
                    localUserHelper.clearUserData(error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(updateError)
                    throw updateError
                }
            } finally {
                // The lock is released on every path out of this block, including LOGGED_OUT and a
                // failed renewal. Otherwise every later call would block at its first withLock.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    // The token is read again because renewal, or another caller, has replaced it in storage.
    val newToken = localUserHelper.getTokens()?.token
    // A retry happens only with a non-blank token that differs from the one sent. If renewal
    // stored the same token, the original exception is thrown instead of repeating a call that
    // would fail the same way.
    if (newToken.isNullOrBlank() || newToken == tokens?.token) {
        throw e
    }

    // The copy carries the new Authorization header, so the original call's headers are not reused
    // for the retry.
    val retryCall = call.copy()
    retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
    return try {
        val response = retryCall.execute()
        yield()
        response.handleGiftCardResponse(maintenanceModeManager)
    } catch (retryError: FenbenixException) {
        // A failed retry still updates the maintenance flag, may log the user out and is recorded.
        // allowRetry is false, so the result is ignored and retryError is always thrown.
        handleGiftCardError(call, retryError, allowRetry = false)
        throw retryError
    }
}

/**
 * Runs the call with the stored token and maps failures to FenbenixException. On an expired-token
 * error it refreshes the token once and retries once; any failure of the retry is rethrown with no
 * further refresh.
 */
private suspend inline fun BaseFenbenixApi.linkVenmoCall(
    call: ApolloCall<AddVenmo.Data>,
): AddVenmo.Data {
    // Runs the whole exchange, including any renewal and the retry, on the IO dispatcher from
    // DispatchersHolder.
    return withContext(DispatchersHolder.ioScheduler) {
        // Wait for a token update that may be in progress
        BaseFenbenixApi.updateTokenMutex.withLock { }
        // The token sent is kept for the later check of whether someone else has already replaced
        // it.
        val tokens = localUserHelper.getTokens()
        tokens?.token?.let { token ->
            call.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }
        try {
            // yield ends the work here if the coroutine was cancelled during execute. The run
            // block then checks the exception first, then errors, then data.
            call.execute().also { yield() }.run {
                exception?.let { apolloException ->
                    throw when {
                        apolloException is ApolloNetworkException -> {
                            // Only the direct cause is checked for SSLPeerUnverifiedException.
                            // Other network failures become NETWORK_FAIL.
                            if (apolloException.cause is SSLPeerUnverifiedException) {
                                FenbenixException.SSL_PINNING_ERROR
                            } else {
                                FenbenixException.NETWORK_FAIL
                            }
                        }

                        // Only HTTP 403 maps to maintenance mode. Every other HTTP status and
                        // exception type becomes API_FAIL.
                        apolloException is ApolloHttpException && apolloException.statusCode == HTTP_FORBIDDEN -> {
                            FenbenixException.MAINTENANCE_MODE
                        }

                        else -> FenbenixException.API_FAIL
                    }
                }
                // An empty error list is treated like a missing one, so a response with [] errors
                // and data succeeds.
                errors?.takeIf { it.isNotEmpty() }?.let { error ->
                    throw FenbenixErrorParser.getFenbenixException(error)
                }
                // Data missing without errors is still a failure. On success, the maintenance flag
                // is cleared.
                val data = data ?: throw FenbenixException.API_FAIL
                maintenanceModeManager.setMaintenanceMode(false)
                data
            }
        } catch (fenbenixException: FenbenixException) {
            // The flag becomes true on an expired-token error. A maintenance or logout error later
            // in the list sets it back to false and ends the loop. Logout clears the user data
            // before that.
            var isTokenRefreshNeeded = false
            val isMaintenanceMode =
                fenbenixException.errors.any { error -> error.isMaintenanceModeError() }
            // Cleared when no maintenance error is present, so ordinary failures reset a flag an
            // earlier call set.
            maintenanceModeManager.setMaintenanceMode(isMaintenanceMode)
            for (error in fenbenixException.errors) {
                if (error.isMaintenanceModeError()) {
                    isTokenRefreshNeeded = false
                    break
                }
                if (error.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                        "Logout error has been received while calling ${call.operation}: $error ",
                        fenbenixException,
                    ), emptyMap())
                    localUserHelper.clearUserData(error = error)
                    isTokenRefreshNeeded = false
                    break
                }
                if (error.isAuthTokenExpiredError()) {
                    isTokenRefreshNeeded = true
                }
            }
            analyticsHelper.recordNonFatal(fenbenixException)

            // Every failure is already recorded. Only expired-token errors with no maintenance or
            // logout error after them go on to a refresh.
            if (!isTokenRefreshNeeded) {
                throw fenbenixException
            }

            // Equal tokens mean nobody has refreshed since this call's request. Different tokens
            // skip straight to the retry with the stored token.
            val currentTokens = localUserHelper.getTokens()
            // The token is refreshed here only if nobody has replaced it in the meantime
            if (tokens?.token == currentTokens?.token) {
                // Only the caller that gets the lock while the token is unchanged runs the refresh.
                // The others wait for the lock, go to the else branch and reuse the token stored.
                BaseFenbenixApi.updateTokenMutex.lock()
                // Compared again after locking. An unchanged token means this caller renews, and a
                // changed one means the else branch releases the lock right away.
                if (localUserHelper.getTokens()?.token == currentTokens?.token) {
                    try {
                        // Null tokens here mean there is nothing to renew, so LOGGED_OUT is thrown
                        // and the finally block unlocks.
                        if (currentTokens == null) {
                            val loggedOut = FenbenixException.LOGGED_OUT
                            analyticsHelper.recordNonFatal(loggedOut)
                            throw loggedOut
                        }
                        try {
                            // NonCancellable lets the renewal finish even if this caller is
                            // cancelled while others wait for the lock.
                            withContext(NonCancellable) {
                                renewTokens(currentTokens)
                            }
                        } catch (updateException: FenbenixException) {
                            NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                                updateException,
                            ), emptyMap())
                            // A failed renewal logs the user out with its first error, falling
                            // back to API_FAIL, and then throws the renewal error.
                            localUserHelper.clearUserData(
                                error = updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL,
                            )
                            analyticsHelper.recordNonFatal(updateException)
                            throw updateException
                        }
                    } finally {
                        // Released on success and on both throws, so waiting callers can continue.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                } else {
                    // Another call updated the token while this one waited for the lock
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }

            val newToken = localUserHelper.getTokens()?.token
            // The retry runs only with a non-blank token different from the one sent. For example,
            // if renewal kept the same token, the original exception is rethrown.
            if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
                throw fenbenixException
            }
            try {
                // The copy gets the new Authorization header, and httpHeaders returns the call, so
                // it can be executed directly.
                val newCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                newCall.execute().also { yield() }.run {
                    // Same mapping as the first attempt: SSL pinning, network, 403 maintenance or
                    // API_FAIL.
                    exception?.let { apolloException ->
                        throw when {
                            apolloException is ApolloNetworkException -> {
                                if (apolloException.cause is SSLPeerUnverifiedException) {
                                    FenbenixException.SSL_PINNING_ERROR
                                } else {
                                    FenbenixException.NETWORK_FAIL
                                }
                            }

                            apolloException is ApolloHttpException && apolloException.statusCode == HTTP_FORBIDDEN -> {
                                FenbenixException.MAINTENANCE_MODE
                            }

                            else -> FenbenixException.API_FAIL
                        }
                    }
                    errors?.takeIf { it.isNotEmpty() }?.let { error ->
                        throw FenbenixErrorParser.getFenbenixException(error)
                    }
                    val data = data ?: throw FenbenixException.API_FAIL
                    maintenanceModeManager.setMaintenanceMode(false)
                    data
                }
            } catch (retryException: FenbenixException) {
                val isRetryMaintenanceMode =
                    retryException.errors.any { error -> error.isMaintenanceModeError() }
                // After a failed retry, the maintenance flag is set from the retry's errors alone.
                maintenanceModeManager.setMaintenanceMode(isRetryMaintenanceMode)
                // This loop has no expired-token case, so a retry that fails with an expired token
                // is rethrown without another refresh. A logout error still clears the user data.
                for (error in retryException.errors) {
                    if (error.isMaintenanceModeError()) {
                        break
                    }
                    if (error.isLogOutError()) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${call.operation}: $error ",
                            retryException,
                        ), emptyMap())
                        localUserHelper.clearUserData(error = error)
                        break
                    }
                }
                analyticsHelper.recordNonFatal(retryException)
                throw retryException
            }
        }
    }
}

/**
 * Every request goes through callApi from BaseFenbenixApi, and a missing payload is turned into
 * FenbenixException.API_FAIL. Location is sent only when a last safe location exists and is otherwise
 * left absent.
 */
class PayMethodsApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager,
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    // Gift card numbers already fetched, keyed by card id
    private val giftCardNumbers = mutableMapOf<String, String>()

    /**
     * Throws [com.fenbenix.chevron.data.api.FenbenixException] if unsuccessful
     */
    suspend fun continueLinkPlccP97(correlationId: String, phone: String, channel: PlccOtpChannel, cardType: PayMethodType) {
        // A missing payload and a payload with success false both throw API_FAIL, so the caller
        // cannot tell these cases apart. The correlation id goes to the server as referenceNumber.
        val result = callApi(
            apolloClient.mutation(
                ContinueLinkPlccP97(
                    ContinueLinkPlccInput(
                        phone = phone,
                        referenceNumber = correlationId,
                        paymentMethodType = cardType.beType,
                        preferredDelivery = channel.toP97(),
                        location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
                    )
                )
            )
        )
        val continueLinkPlcc = result.continueLinkPlcc ?: throw FenbenixException.API_FAIL
        if (!continueLinkPlcc.success) {
            throw FenbenixException.API_FAIL
        }
    }

    /**
     * A missing result gives an empty string instead of an exception, so callers must treat "" as
     * no URL.
     */
    suspend fun getAchUrl(input: GenerateAchUrlInput): String {
        return callApi(
            apolloClient.query(
                GetAchUrl(input = input)
            )
        ).generateAchUrl?.urlString ?: ""
    }

    suspend fun getGiftCardBalance(cardId: String): String {
        // Asks for one card with forceRefresh set to false, the same flag the list version names.
        val input = GetGiftCardsBalanceInput(Optional.Present(false), listOf(cardId))

        // Of the returned balances, takes the entry whose id matches cardId. A missing list, a
        // missing entry or a null balance all give "N/A" instead of an exception.
        return callApi(
            apolloClient.query(
                GetGiftCardBalance(input = input)
            )
        ).getGiftCardsBalance?.giftCardsBalanceInfo?.let { balances ->
            balances.firstOrNull { it?.id == cardId }?.balance ?: "N/A"
        } ?: "N/A"
    }

    suspend fun getGiftCardNumber(cardId: String): String {
        // A cached number is returned without a request. Entries are never removed in this class,
        // so a number stays cached for the life of this instance.
        giftCardNumbers[cardId]?.let { return it }
        val inputGuid = listOf(cardId)

        // Only a non-null number for the matching id is cached. When none is found, API_FAIL is
        // thrown and nothing is stored, so the next call asks again.
        return callApi(
            apolloClient.query(
                GetGiftCardNumbers(giftCardsIds = inputGuid)
            )
        ).getGiftCardNumbers?.giftCardNumbersInfo?.firstOrNull { it.id == cardId }?.number.also {
            it?.let { giftCardNumber -> giftCardNumbers[cardId] = giftCardNumber }
        }
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun getGiftCardsBalances(ids: List<String>): List<GetGiftCardBalance.GiftCardsBalanceInfo> {
        // Null entries are dropped, and the rest keep the server's order. A missing list throws
        // API_FAIL, while an empty list is returned as it is.
        val input = GetGiftCardsBalanceInput(forceRefresh = Optional.Present(false), giftCardsIds = ids)
        return callApi(
            apolloClient.query(
                GetGiftCardBalance(input = input)
            )
        ).getGiftCardsBalance?.giftCardsBalanceInfo?.filterNotNull()
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun linkAch(sourceId: Int): PayMethod {
        val result = callApi(
            apolloClient.mutation(
                LinkAch(
                    sourceId = sourceId
                )
            )
        )
        // The API pay method is turned into a PayMethod together with the tender availabilities
        // stored in preferences, as in the other link calls here.
        return result.linkAchPayment?.let { PayMethod.fromApi(it.apiPayMethod, localUserHelper.preferencesHelper.tenderAvailabilities) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * The LinkCoFInput from the caller is sent as it is. A missing linkCoF payload throws
     * API_FAIL.
     */
    suspend fun linkCreditCard(cof: LinkCoFInput): PayMethod {
        return callApi(
            apolloClient.mutation(
                AddCreditCard(
                    cofData = cof,
                )
            )
        )
            .linkCoF?.let { PayMethod.fromApi(it.apiPayMethod, localUserHelper.preferencesHelper.tenderAvailabilities) }
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun linkGiftCard(cardNumber: String, pin: String): PayMethod {
        // Arguments are positional: card number, PIN, then location, which stays absent when no
        // last location is known.
        val input = LinkGiftCardInput(
            cardNumber,
            pin,
            Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
        )
        return callApi(
            apolloClient.mutation(
                AddGiftCard(
                    input
                )
            )
        )
            .linkGiftCard?.let { PayMethod.fromApi(it.apiPayMethod, localUserHelper.preferencesHelper.tenderAvailabilities) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * Here location is sent as a text pair, not through toLatLng().toApi(). For example, latitude
     * 1.5 and longitude 2.0 give "1.5, 2.0".
     */
    suspend fun linkPayPal(deviceData: String, nonce: String, payPalEmail: String): PayMethod {
        return callApi(
            apolloClient.mutation(LinkPayPal(LinkPayPalInput(
                deviceData = deviceData,
                nonce = nonce,
                email = payPalEmail,
                location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.let { "${it.latitude}, ${it.longitude}" })
            )))
        ).linkPayPal?.let { PayMethod.fromApi(it.apiPayMethod, localUserHelper.preferencesHelper.tenderAvailabilities) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * Location uses the same "latitude, longitude" text form as linkPayPal. The result is read
     * from the addVenmo field.
     */
    suspend fun linkVenmo(deviceData: String, nonce: String, nickname: String): PayMethod {
        return callApi(
            apolloClient.mutation(
                AddVenmo(
                    LinkVenmoInput(
                        deviceData = deviceData,
                        nonce = nonce,
                        nickname = nickname,
                        location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.let { "${it.latitude}, ${it.longitude}" })
                    )
                )
            )
        ).addVenmo?.let { PayMethod.fromApi(it.apiPayMethod, localUserHelper.preferencesHelper.tenderAvailabilities) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * Returns the Braintree client token string. A null field throws API_FAIL.
     */
    suspend fun brainTreeToken(): String =
        callApi(
            apolloClient.query(GetBrainTreeClientToken())
        ).getBrainTreeClientToken
            ?: throw FenbenixException.API_FAIL

    /**
     * Throws [com.fenbenix.chevron.data.api.FenbenixException] if unsuccessful
     */
    suspend fun provisionGiftCard(token: String): PayMethod {

        // The pay method is read from the redeemReward field of the ProvisionGiftCard result.
        return callApi(
            apolloClient.mutation(ProvisionGiftCard(token = token))
        ).redeemReward?.let { PayMethod.fromApi(it.apiPayMethod, localUserHelper.preferencesHelper.tenderAvailabilities) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * A null logPayload is sent as an empty string, while a null cid is left absent from the
     * input.
     */
    suspend fun startLinkPlccP97(encryptedCardDara: String, cid: String? = null,
                                 type: PayMethodType, logPayload: String?): StartLinkPlccP97.StartLinkPlcc {
        // The encrypted card data goes in as data and the PLCC type as its backend value. The
        // returned startLinkPlcc object is handed back whole.
        return callApi(
            apolloClient.mutation(
                StartLinkPlccP97(
                    StartLinkPlccInput(
                        data = encryptedCardDara,
                        cid = Optional.presentIfNotNull(cid),
                        inAuthPayload = logPayload ?: "",
                        paymentMethodType = type.beType,
                        location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
                    )
                )
            )
        ).startLinkPlcc ?: throw FenbenixException.API_FAIL
    }

    /**
     * referenceNumber and card type come from the PlccData of the earlier steps, so the OTP is
     * matched to the same link flow.
     */
    suspend fun finalizeLinkPlccP97(otp: String, cardData: PlccData): PayMethod {
        return callApi(
            apolloClient.mutation(
                FinalizeLinkPlccP97(
                    FinalizeLinkPlccInput(
                        oneTimePassword = otp,
                        referenceNumber = cardData.correlationId,
                        paymentMethodType = cardData.cardType.beType,
                        location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
                    )
                )
            )
        ).finalizeLinkPlcc?.let { PayMethod.fromApi(it.apiPayMethod, localUserHelper.preferencesHelper.tenderAvailabilities) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * Nothing is returned. The fetched pay methods and pay method configuration go straight to
     * localUserHelper.
     */
    suspend fun updatePayMethods() {
        val result = callApi(
            apolloClient.query(GetPayMethods())
        )
        // A missing list is passed on as null, not as an empty list.
        val newPayMethods = result.userPaymentMethods?.userPaymentMethods?.map { it.apiPayMethod }
        // fromApi is called on a nullable config chain, so a missing configuration still reaches
        // updateCurrentUserPayMethods in whatever form fromApi gives for null.
        val payMethodConfig = result.configuration?.payMethodConfig?.payMethodConfig.fromApi()
        localUserHelper.updateCurrentUserPayMethods(newPayMethods, payMethodConfig)
    }

    /**
     * Returns the server's boolean. Only a missing field throws API_FAIL, so false comes back as a
     * normal result.
     */
    suspend fun deletePaymentMethod(payMethod: PayMethod): Boolean =
        callApi(
            apolloClient.mutation(DeletePaymentMethod(payMethodGUID = payMethod.guid))
        ).deletePaymentMethodById ?: throw FenbenixException.API_FAIL


    /**
     * Call a query, mutation etc. with certainly Apollo Call instance and log corresponding analytics events
     * if it ends up with an error
     * @param call Apollo Call instance. May be a Query, Mutation, etc.
     * @return same type of response as call
     */
    @Throws(FenbenixException::class)
    suspend inline fun <reified D : Operation.Data> BaseFenbenixApi.callLinkGiftCard(
        call: ApolloCall<D>
    ): D {
        // Wait until a running token refresh has finished
        BaseFenbenixApi.updateTokenMutex.withLock {
        }

        // This is a member extension, so names such as localUserHelper resolve on the
        // BaseFenbenixApi receiver first. The token sent is kept for the check after a failure.
        val tokens = localUserHelper.getTokens()

        // With no stored token, the header is left off.
        tokens?.token?.let {
            call.httpHeaders(listOf(HttpHeader("Authorization", it)))
        }

        try {
            val response = call.execute()

            yield()

            // yield has already run, so cancellation ends the call before the maintenance flag is
            // touched.
            response.exception?.let {
                throw when {
                    it is ApolloNetworkException -> {
                        // network problem occurred
                        // check whether we have SSL cert problem
                        if (it.cause is SSLPeerUnverifiedException) {
                            FenbenixException.SSL_PINNING_ERROR
                        } else {
                            FenbenixException.NETWORK_FAIL
                        }
                    }
                    it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                        FenbenixException.MAINTENANCE_MODE
                    }
                    else -> {
                        FenbenixException.API_FAIL
                    }
                }
            }

            // An empty error list counts as no errors, and the data check follows.
            response.errors?.takeIf { it.isNotEmpty() }?.let {
                throw FenbenixErrorParser.getFenbenixException(it)
            }

            // This return leaves callLinkGiftCard itself, because the function and let are inline.
            // The elvis throw is reached only when data is null.
            response.data?.let {
                maintenanceModeManager.setMaintenanceMode(false)
                return it
            } ?: throw FenbenixException.API_FAIL

        } catch (e: FenbenixException) {

            // The flag is set from this failure alone, so a failure without a maintenance error
            // turns maintenance mode off.
            val isMaintenanceMode = e.errors.any { it.isMaintenanceModeError() }
            maintenanceModeManager.setMaintenanceMode(isMaintenanceMode)

            var isTokenExpired = false
            // The loop walks a copy of the error list. A maintenance or logout error stops it and
            // overrides an expired-token error seen earlier.
            for (error in e.errors.toMutableList()) {
                when {
                    error.isMaintenanceModeError() -> {
                        isTokenExpired = false
                        break
                    }

                    // The message names the operation's class by its simple name, unlike the
                    // top-level helpers, which print the operation itself.
                    error.isLogOutError() -> {
                        val ex = IllegalStateException(
                            "Logout error has been received while calling ${call.operation::class.simpleName}: $error"
                        , e)

                        NonFatalLogger.reporter?.invoke(ex, emptyMap())

                        // Log the user out.
                        localUserHelper.clearUserData(error)
                        isTokenExpired = false
                        break
                    }

                    // Set only while no maintenance or logout error has been met yet in the list.
                    error.isAuthTokenExpiredError() -> {
                        isTokenExpired = true
                    }

                    else -> {
                    }
                }
            }
            // The failure is recorded even when a refresh and a retry follow.
            analyticsHelper.recordNonFatal(e)
            if (!isTokenExpired) {
                throw e
            }

            // Refresh the token unless another call has already changed it
            val currentTokens = localUserHelper.getTokens()
            // Differing tokens mean another call already refreshed. This one skips renewal and
            // retries with the stored token.
            if (tokens?.token == currentTokens?.token) {
                // Only the caller that takes the lock while the token is unchanged refreshes. The
                // others wait for the lock and release it at once, skipping the refresh.
                BaseFenbenixApi.updateTokenMutex.lock()
                // Checked again after locking, because the previous holder may have renewed the
                // token.
                if (localUserHelper.getTokens()?.token != currentTokens?.token) {
                    // Another call refreshed the token while this one waited for the lock
                    BaseFenbenixApi.updateTokenMutex.unlock()
                } else {
                    try {
                        // Without tokens, LOGGED_OUT is thrown, and the finally block below
                        // releases the lock.
                        if (currentTokens == null) {
                            val loggedOut = FenbenixException.LOGGED_OUT
                            analyticsHelper.recordNonFatal(loggedOut)
                            throw loggedOut
                        }
                        try {
                            // NonCancellable keeps the renewal going if this caller is cancelled,
                            // since other callers are blocked on the mutex until it ends.
                            withContext(NonCancellable) {
                                renewTokens(currentTokens)
                            }
                        } catch (updateError: FenbenixException) {
                            val ex = IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                                updateError
                            )

                            NonFatalLogger.reporter?.invoke(ex, emptyMap())

                            // The user is logged out with the renewal's first error, or API_FAIL,
                            // and the renewal error is thrown in place of the original.
                            localUserHelper.clearUserData(updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                            analyticsHelper.recordNonFatal(updateError)
                            throw updateError
                        }
                    } finally {
                        // Unlocking in finally covers success and both throws. Otherwise later
                        // calls would hang at their first withLock.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                }
            }

            val newToken = localUserHelper.getTokens()?.token
            // No retry with a missing, blank or unchanged token. The original exception is thrown.
            if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
                throw e
            }

            // Repeat the call with the new token
            try {
                // A copy is sent so that the new header goes on a fresh call.
                val retryCall = call.copy()
                retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                val response = retryCall.execute()

                yield()

                // Same exception mapping as the first attempt.
                response.exception?.let {
                    throw when {
                        it is ApolloNetworkException -> {
                            if (it.cause is SSLPeerUnverifiedException) {
                                FenbenixException.SSL_PINNING_ERROR
                            } else {
                                FenbenixException.NETWORK_FAIL
                            }
                        }
                        it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                            FenbenixException.MAINTENANCE_MODE
                        }
                        else -> {
                            FenbenixException.API_FAIL
                        }
                    }
                }

                response.errors?.takeIf { it.isNotEmpty() }?.let {
                    throw FenbenixErrorParser.getFenbenixException(it)
                }

                // Returns from callLinkGiftCard on success, and clears the maintenance flag first.
                response.data?.let {
                    maintenanceModeManager.setMaintenanceMode(false)
                    return it
                } ?: throw FenbenixException.API_FAIL

            } catch (retryError: FenbenixException) {

                // The maintenance flag follows the retry's errors alone.
                val isRetryMaintenanceMode = retryError.errors.any { it.isMaintenanceModeError() }
                maintenanceModeManager.setMaintenanceMode(isRetryMaintenanceMode)

                // This loop has no expired-token branch, so a second expired-token error is thrown
                // as it is, without another renewal.
                for (error in retryError.errors.toMutableList()) {
                    when {
                        error.isMaintenanceModeError() -> {
                            break
                        }

                        error.isLogOutError() -> {
                            val ex = IllegalStateException(
                                "Logout error has been received while calling ${call.operation::class.simpleName}: $error"
                            , retryError)

                            NonFatalLogger.reporter?.invoke(ex, emptyMap())

                            // Log the user out.
                            localUserHelper.clearUserData(error)
                            break
                        }

                        else -> {
                        }
                    }
                }
                // Every retry failure is recorded and thrown. The first attempt's exception is not
                // thrown after a retry has run.
                analyticsHelper.recordNonFatal(retryError)
                throw retryError
            }
        }
    }
}
