/*
 * Sends the app's sign-in, profile, configuration and home-screen GraphQL calls through Apollo and
 * turns their results or failures into app models or FenbenixException values. The two top-level
 * helpers share one flow: wait on BaseFenbenixApi.updateTokenMutex, attach the stored access
 * token, map transport and GraphQL errors to FenbenixException, and on an expired-token error
 * renew the token under that mutex and retry once on a copy of the call. Both helpers also set the
 * maintenance-mode flag and may clear user data on logout errors. AuthApi methods build typed
 * inputs, run them through the inherited callApi and check required fields. Many of them then push
 * the result into LocalUserHelper, SharedPreferences or the static holders.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.EditUserId
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.collections.emptyMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.fenbenix.chevron.SetWatchUser
import androidx.core.content.edit
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.AcceptAgreements
import com.fenbenix.chevron.CompleteProfile
import com.fenbenix.chevron.ConfirmBimAgreement
import com.fenbenix.chevron.Contact
import com.fenbenix.chevron.DeleteUser
import com.fenbenix.chevron.GetBimAgreement
import com.fenbenix.chevron.GetCarousel
import com.fenbenix.chevron.GetConfig
import com.fenbenix.chevron.GetConfigFast
import com.fenbenix.chevron.GetContentUploadUrl
import com.fenbenix.chevron.GetCurrentUser
import com.fenbenix.chevron.GetCurrentUserLegalTermsStatus
import com.fenbenix.chevron.GetFeatures
import com.fenbenix.chevron.GetGroceryRewardsAndSurveys
import com.fenbenix.chevron.GetLocalHomeInfo
import com.fenbenix.chevron.GetLoginInfo
import com.fenbenix.chevron.GetSupportChatConnection
import com.fenbenix.chevron.GetUserHomeInfo
import com.fenbenix.chevron.GetUserStatistic
import com.fenbenix.chevron.GetWalletReceipts
import com.fenbenix.chevron.SendOtp
import com.fenbenix.chevron.SetCarUser
import com.fenbenix.chevron.UpdateProfile
import com.fenbenix.chevron.UpdateUserPreferences
import com.fenbenix.chevron.VerifyPhone
import com.fenbenix.chevron.common.normalizePhone
import com.fenbenix.chevron.data.CarouselHolder
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.ReceiptSummariesHolder
import com.fenbenix.chevron.data.StationsHolder
import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.model.ApiUserData
import com.fenbenix.chevron.model.BeConfig
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.LocalHomeInfo
import com.fenbenix.chevron.model.UserPreferences
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.toApi
import com.fenbenix.chevron.model.login.LoginResponse
import com.fenbenix.chevron.model.login.fromApi
import com.fenbenix.chevron.model.receipt.fromApi
import com.fenbenix.chevron.model.referral.fromApi
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.survey.fromApi
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.fragment.ApiLegalTermsStatus
import com.fenbenix.chevron.type.AboutContactType
import com.fenbenix.chevron.type.ChatbotConnectionInfoInput
import com.fenbenix.chevron.type.CompleteProfileInput
import com.fenbenix.chevron.type.ContactInput
import com.fenbenix.chevron.type.ContentCategory
import com.fenbenix.chevron.type.CustomerRequestType
import com.fenbenix.chevron.type.FeaturesInput
import com.fenbenix.chevron.type.Mode
import com.fenbenix.chevron.type.RequestOtpInput
import com.fenbenix.chevron.type.UpdateProfileInput
import com.fenbenix.chevron.type.UpdateUserIdentifierInputType
import com.fenbenix.chevron.type.UploadContentParamsInput
import com.fenbenix.chevron.type.UserPreferencesInputType
import com.fenbenix.chevron.type.VerifyPhoneByOtpAdditionalData
import com.fenbenix.chevron.type.VerifyPhoneByOtpInput
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng
import java.util.Date

/**
 * Runs the EditUserId call with the stored access token. On an expired-token error it refreshes
 * the token at most once and retries once; any other failure is rethrown as a FenbenixException.
 */
@Throws(FenbenixException::class, CancellationException::class)
private suspend fun BaseFenbenixApi.callEditUserIdentifier(
    call: ApolloCall<EditUserId.Data>,
): EditUserId.Data {
    // The whole exchange runs on Dispatchers.IO, including the token reads, the refresh and the
    // retry, so the caller's dispatcher is not blocked.
    return withContext(Dispatchers.IO) {
        // Waits until a token update in progress has finished
        BaseFenbenixApi.updateTokenMutex.withLock { }

        // This token is kept as the baseline: after a failure, the refresh and retry steps compare
        // the stored token against it to tell whether a newer token exists.
        val accessTokenResponse = localUserHelper.getTokens()
        // This starts as the token sent with the first attempt and is reused later for the token
        // read after a refresh.
        var newAccessToken = accessTokenResponse?.token

        // With no stored token the call goes out without an Authorization header, and the server's
        // reply decides what happens next.
        if (newAccessToken != null) {
            call.httpHeaders(listOf(HttpHeader("Authorization", newAccessToken)))
        }

        // Every FenbenixException thrown in this block, including the ones mapped from transport
        // errors below, is caught by the catch block further down and goes through its error scan.
        try {
            val dataResponse = call.execute()

            // If the coroutine was cancelled while execute() was running, yield() throws
            // CancellationException here, so no response is processed for a cancelled caller.
            yield()

            // Transport failures are checked before GraphQL errors because a response that carries
            // an exception has no usable payload.
            dataResponse.exception?.let { exception ->
                when (exception) {
                    is ApolloNetworkException -> {
                        // A cause of SSLPeerUnverifiedException means the server certificate
                        // failed verification, so it gets its own code; every other network
                        // failure becomes NETWORK_FAIL.
                        throw when (exception.cause) {
                            is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                            else -> FenbenixException.NETWORK_FAIL
                        }
                    }

                    is ApolloHttpException -> {
                        // Only HTTP 403 is read as maintenance mode; any other HTTP status, such
                        // as 500, becomes API_FAIL.
                        throw if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            FenbenixException.MAINTENANCE_MODE
                        } else {
                            FenbenixException.API_FAIL
                        }
                    }

                    else -> {
                        // Any other Apollo exception type becomes API_FAIL.
                        throw FenbenixException.API_FAIL
                    }
                }
            }

            // Comparing with == true treats a null error list the same as an empty one, so only a
            // list that actually holds errors is handed to the parser.
            if (dataResponse.errors?.isNotEmpty() == true) {
                // The !! is reached only after the check above has shown the list is non-null.
                throw FenbenixErrorParser.getFenbenixException(dataResponse.errors!!)
            }

            // A response with no errors and no data still fails, with API_FAIL.
            val data = dataResponse.data ?: throw FenbenixException.API_FAIL

            // A successful response always clears the maintenance-mode flag.
            maintenanceModeManager.setMaintenanceMode(false)

            // This labelled return leaves the withContext block with the data, so the catch block
            // below runs only on failure.
            return@withContext data
        } catch (e: FenbenixException) {
            // The flag is set to whether any error is a maintenance error, so a failure for
            // another reason also switches maintenance mode off.
            maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })

            // The refresh decision rests on the whole error list, not just the first error.
            var refresh = false
            // A refresh happens only if the list holds an expired-token error and the scan meets
            // no maintenance or logout error. For example, [expired, logout] clears user data and
            // does not refresh. [maintenance, logout] stops at the maintenance error, so user data
            // is kept.
            for (it in e.errors) {
                if (it.isMaintenanceModeError()) {
                    refresh = false
                    break
                } else if (it.isLogOutError()) {
                    val error: Throwable = IllegalStateException(
                        "Logout error has been received while calling ${call.operation::class.java.simpleName}: $it ",
                        e
                    )

                    // The reporter is optional; when it is unset, the logout is not reported here
                    // but user data is still cleared.
                    NonFatalLogger.reporter?.invoke(error, emptyMap())

                    // Clearing user data ends the session, which is why a logout error rules out
                    // any refresh.
                    localUserHelper.clearUserData(error = it)

                    refresh = false
                    break
                } else if (it.isAuthTokenExpiredError()) {
                    refresh = true
                }
            }

            // Every caught FenbenixException is recorded before the refresh decision, including
            // expired-token errors that may still lead to a successful retry.
            analyticsHelper.recordNonFatal(e)

            // Errors that are not expired-token errors go back to the caller unchanged, with no
            // retry.
            if (!refresh) {
                throw e
            }

            // Stored tokens are read again because a concurrent caller may have renewed them since
            // this request was sent.
            val currentTokens = localUserHelper.getTokens()

            // The token is still the one that failed, so it has to be updated here
            if (accessTokenResponse?.token == currentTokens?.token) {
                // Only the caller that gets the lock while the token is still the failed one
                // refreshes it. The others wait for the lock and then read the token stored.
                BaseFenbenixApi.updateTokenMutex.lock()
                // The check is repeated while holding the lock. A caller that waited while another
                // caller refreshed now sees a different token and skips renewing. If both tokens
                // are null, the check passes and the null branch below ends the call.
                if (localUserHelper.getTokens()?.token == currentTokens?.token) {
                    try {
                        // No stored tokens means there is nothing to renew with; LOGGED_OUT is
                        // thrown, and the finally block still releases the mutex.
                        if (currentTokens == null) {
                            val loggedOut = FenbenixException.LOGGED_OUT
                            analyticsHelper.recordNonFatal(loggedOut)
                            throw loggedOut
                        }

                        try {
                            // NonCancellable stops cancellation of this caller from cutting
                            // renewTokens short, since other callers are blocked on the mutex
                            // until it finishes.
                            withContext(NonCancellable) {
                                renewTokens(currentTokens)
                            }
                        } catch (updateError: FenbenixException) {
                            // A failed renewal is treated as a logout: it is reported, user data
                            // is cleared and the renewal error, not the original one, goes to the
                            // caller.
                            val error: Throwable = IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                                updateError
                            )

                            NonFatalLogger.reporter?.invoke(error, emptyMap())

                            // When the renewal error carries no errors, API_FAIL is passed so
                            // clearUserData still gets a reason.
                            localUserHelper.clearUserData(
                                error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                            )

                            analyticsHelper.recordNonFatal(updateError)

                            throw updateError
                        }
                    } finally {
                        // This unlock runs on every outcome of the renewal: success, LOGGED_OUT or
                        // a rethrown renewal error.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                } else {
                    // Another call updated the token while this one waited for the lock
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }

            // This reads the token written by this caller's renewal or by a concurrent caller's
            // renewal.
            newAccessToken = localUserHelper.getTokens()?.token

            // Retrying is pointless without a new token. For example, if the token was cleared or
            // is still the same value as the one that failed, the original error is rethrown.
            if (newAccessToken.isNullOrBlank() || newAccessToken == accessTokenResponse?.token) {
                throw e
            }

            // The retry runs on a copy of the call, with the Authorization header set to the new
            // token.
            val retryCall = call.copy()
            // The !! holds because the check above already rejected a null token.
            retryCall.httpHeaders(listOf(HttpHeader("Authorization", newAccessToken!!)))

            // The retry maps failures the same way as the first attempt, but its catch block never
            // refreshes again, so there is at most one retry.
            try {
                val dataResponse = retryCall.execute()

                yield()

                dataResponse.exception?.let { exception ->
                    when (exception) {
                        is ApolloNetworkException -> {
                            throw when (exception.cause) {
                                is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                                else -> FenbenixException.NETWORK_FAIL
                            }
                        }

                        is ApolloHttpException -> {
                            throw if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                FenbenixException.MAINTENANCE_MODE
                            } else {
                                FenbenixException.API_FAIL
                            }
                        }

                        else -> {
                            throw FenbenixException.API_FAIL
                        }
                    }
                }

                if (dataResponse.errors?.isNotEmpty() == true) {
                    throw FenbenixErrorParser.getFenbenixException(dataResponse.errors!!)
                }

                val data = dataResponse.data ?: throw FenbenixException.API_FAIL

                maintenanceModeManager.setMaintenanceMode(false)

                return@withContext data
            } catch (retryError: FenbenixException) {
                // The maintenance flag is reset from the retry's errors alone, just as for the
                // first attempt.
                maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })

                // On the retry only maintenance and logout errors matter. An expired-token error
                // here is rethrown without another renewal.
                for (it in retryError.errors) {
                    if (it.isMaintenanceModeError()) {
                        break
                    } else if (it.isLogOutError()) {
                        val error: Throwable = IllegalStateException(
                            "Logout error has been received while calling ${call.operation::class.java.simpleName}: $it ",
                            retryError
                        )

                        NonFatalLogger.reporter?.invoke(error, emptyMap())

                        localUserHelper.clearUserData(error = it)

                        break
                    }
                }

                // The retry's error is recorded and rethrown; the first attempt's error was
                // already recorded above.
                analyticsHelper.recordNonFatal(retryError)

                throw retryError
            }
        }
    }
}

/**
 * Holds the outcome of the error scan in setWatchUserRequest: rethrow the error, or renew the
 * token and retry.
 */
private enum class NextAction { ReturnError, LogInAndRetry }

/**
 * Works like callEditUserIdentifier but stays on the caller's dispatcher and leaves response
 * mapping to parseSetWatchUserResponse. The result of the try expression is the return value, so a
 * retry's parsed data is returned from inside the catch block.
 */
suspend fun BaseFenbenixApi.setWatchUserRequest(
    call: ApolloCall<SetWatchUser.Data>
): SetWatchUser.Data {
    // wait for a token refresh that may be in progress
    BaseFenbenixApi.updateTokenMutex.withLock {}
    // These tokens are the baseline for the later checks on whether the token changed.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let { accessToken ->
        call.httpHeaders(listOf(HttpHeader("Authorization", accessToken)))
    }
    return try {
        val response = call.execute()
        // Throws CancellationException here if the caller was cancelled during execute().
        yield()
        // parseSetWatchUserResponse throws FenbenixException for any failure, which sends control
        // into the catch block below.
        parseSetWatchUserResponse(response)
    } catch (se: FenbenixException) {
        // The default covers error lists with no maintenance, logout or expired-token error: the
        // error is rethrown.
        var nextAction: NextAction = NextAction.ReturnError
        val isMaintenanceModeError =
            se.errors.any { it.isMaintenanceModeError() }
        // Switches maintenance mode on only when some error is a maintenance error, and off
        // otherwise.
        maintenanceModeManager.setMaintenanceMode(isMaintenanceModeError)
        // Only the maintenance and logout branches assign their value and reach the break. The
        // expired-token branch sets LogInAndRetry and continues, and any other error skips the
        // assignment through continue. For example, [expired, other] ends with LogInAndRetry,
        // while [expired, logout] ends with ReturnError.
        for (error in se.errors) {
            nextAction = when {
                error.isMaintenanceModeError() -> NextAction.ReturnError
                error.isLogOutError() -> {
                    // The report names the operation and says whether it is a mutation.
                    val opName = call.operation.name()
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling $opName: $error ${call.operation is Mutation}",
                            se
                        ), emptyMap())
                    // Clearing user data ends the session, so no retry follows.
                    localUserHelper.clearUserData(error = error)
                    NextAction.ReturnError
                }

                error.isAuthTokenExpiredError() -> {
                    nextAction = NextAction.LogInAndRetry
                    continue
                }
                else -> continue
            }
            // The break is reached only after a maintenance or logout error, so the first such
            // error ends the scan.
            break
        }
        // Every caught error is recorded, whichever action was chosen.
        analyticsHelper.recordNonFatal(se)
        when (nextAction) {
            NextAction.ReturnError -> throw se
            NextAction.LogInAndRetry -> {
                // Tokens are read again in case another request renewed them while this one was
                // failing.
                val currentTokens = localUserHelper.getTokens()
                // the token is only refreshed here if no other request has refreshed it already
                if (tokens?.token == currentTokens?.token) {
                    // Only the request that gets the lock while the token is still the failed one
                    // refreshes; the others wait for the lock and then reuse the stored token.
                    BaseFenbenixApi.updateTokenMutex.lock()
                    // The token is checked again after taking the lock, so only one waiting
                    // request renews; when both tokens are null, the null branch below throws
                    // LOGGED_OUT.
                    if (localUserHelper.getTokens()?.token == currentTokens?.token) {
                        try {
                            if (currentTokens == null) {
                                val loggedOut = FenbenixException.LOGGED_OUT
                                analyticsHelper.recordNonFatal(loggedOut)
                                throw loggedOut
                            }
                            try {
                                // Cancelling this request cannot interrupt the renewal that other
                                // requests waiting on the mutex depend on.
                                withContext(NonCancellable) {
                                    renewTokens(currentTokens)
                                }
                            } catch (updateError: FenbenixException) {
                                NonFatalLogger.reporter?.invoke(IllegalStateException(
                                        "Update token has failed. Logging out. Error code " +
                                            updateError.firstErrorCode + ".",
                                        updateError
                                    ), emptyMap())
                                // When the renewal error has an empty error list, API_FAIL is the
                                // reason given to clearUserData.
                                localUserHelper.clearUserData(
                                    error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                                )
                                analyticsHelper.recordNonFatal(updateError)
                                throw updateError
                            }
                        } finally {
                            // Releases the mutex whether the renewal succeeded or threw.
                            BaseFenbenixApi.updateTokenMutex.unlock()
                        }
                    } else {
                        // another request refreshed the token while this one waited for the lock
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                }
                val newTokens = localUserHelper.getTokens()
                val newToken = newTokens?.token
                // The original error is rethrown when no usable new token exists, meaning none is
                // stored or it equals the token that failed.
                if (newToken.isNullOrBlank() || newToken == tokens?.token) {
                    throw se
                }
                // The retry runs on a copy of the call, with the new token in the Authorization
                // header.
                val retryCall = call.copy()
                retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                // A failed retry is never followed by a second renewal.
                try {
                    val retryResponse = retryCall.execute()
                    yield()
                    parseSetWatchUserResponse(retryResponse)
                } catch (retryError: FenbenixException) {
                    maintenanceModeManager.setMaintenanceMode(
                        retryError.errors.any { it.isMaintenanceModeError() }
                    )
                    // Here the scan only looks for maintenance and logout errors, and the first
                    // one found ends it.
                    for (error in retryError.errors) {
                        if (error.isMaintenanceModeError()) {
                            break
                        }
                        if (error.isLogOutError()) {
                            val opName = call.operation.name()
                            NonFatalLogger.reporter?.invoke(IllegalStateException(
                                    "Logout error has been received while calling $opName: $error ${call.operation is Mutation}",
                                    retryError
                                ), emptyMap())
                            localUserHelper.clearUserData(error = error)
                            break
                        }
                    }
                    analyticsHelper.recordNonFatal(retryError)
                    throw retryError
                }
            }
        }
    }
}

/**
 * Converts one response into data or a FenbenixException and clears maintenance mode on success.
 * The when branches are checked in order, so an SSL cause wins over the general network case, and
 * non-403 HTTP errors fall through to API_FAIL.
 */
private fun BaseFenbenixApi.parseSetWatchUserResponse(response: ApolloResponse<SetWatchUser.Data>): SetWatchUser.Data {
    response.exception?.let { e ->
        throw when {
            e is ApolloNetworkException && e.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
            e is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
            e is ApolloHttpException && e.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    // isEmpty() == false is true only for a non-null list that holds errors.
    if (response.errors?.isEmpty() == false) {
        throw FenbenixErrorParser.getFenbenixException(response.errors!!)
    }
    // A response with no data and no errors is reported as API_FAIL.
    val data = response.data ?: throw (FenbenixException.API_FAIL)
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}

/**
 * Wraps the auth and user GraphQL calls. Many methods also push results into LocalUserHelper or
 * the static holders, so calling one can change app-wide state as well as returning data. A
 * missing required field is reported as a FenbenixException, mostly API_FAIL.
 */
class AuthApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    /**
     * Sends both consent flags and fails with API_FAIL unless the server answers true.
     */
    suspend fun acceptAgreement(privacyPolicy: Boolean, termsAndConditions: Boolean) {
        val response = apolloClient.mutation(
            AcceptAgreements(
                privacyPolicy = privacyPolicy,
                termsAndConditions = termsAndConditions
            )
        ).callApi()
        if (!response.acceptAgreements) throw FenbenixException.API_FAIL
    }

    /**
     * Nullable arguments go through presentIfNotNull, so a null birth date, location or referral
     * code is left out of the input. The whole mutation payload is returned unchecked.
     */
    suspend fun completeProfile(
        firstName: String,
        lastName: String,
        email: String,
        birthDate: Date?,
        subscribe: Boolean,
        location: LatLng?,
        referralCode: String?
    ): CompleteProfile.Data {
        return apolloClient.mutation(
            CompleteProfile(
                input = CompleteProfileInput(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    birthDate = Optional.presentIfNotNull(birthDate),
                    subscribe = subscribe,
                    location = Optional.presentIfNotNull(location?.toApi()),
                    referralCode = Optional.presentIfNotNull(referralCode)
                )
            )
        ).callApi()
    }

    /**
     * The check != true fails the call when the payload is null, when success is null and when
     * success is false.
     */
    suspend fun confirmBimAgreement() {
        val response = apolloClient.mutation(ConfirmBimAgreement()).callApi()
        if (response.confirmBimAgreement?.success != true) throw FenbenixException.API_FAIL
    }

    /**
     * Returns the server's contact flag and throws API_FAIL when it is null.
     */
    suspend fun contact(
        email: String?,
        phone: String?,
        store: Store?,
        comment: String,
        osVersionName: String,
        deviceName: String,
        requestType: CustomerRequestType,
        aboutType: AboutContactType,
        photos: List<String>?
    ): Boolean {
        // Address fields, station id and the country "US" are sent only when a store is given. The
        // phone field, unlike email, is always present and holds an explicit null when no phone is
        // passed.
        val response = apolloClient.mutation(
                Contact(
                    input = ContactInput(
                        customerRequestType = Optional.Present(requestType),
                        aboutType = Optional.Present(aboutType),
                        comment = comment,
                        email = Optional.presentIfNotNull(email),
                        phone = Optional.Present(phone?.normalizePhone()),
                        city = Optional.presentIfNotNull(store?.address?.city),
                        state = Optional.presentIfNotNull(store?.address?.state),
                        country = Optional.presentIfNotNull(if (store != null) "US" else null),
                        address = Optional.presentIfNotNull(store?.address?.addressLine),
                        stationId = Optional.presentIfNotNull(store?.id),
                        osVersionName = Optional.Present(osVersionName),
                        deviceName = Optional.Present(deviceName),
                        imageUrls = Optional.presentIfNotNull(photos)
                        )
                )
            ).callApi()
        // A null contact result is an error, but false is returned to the caller as it is.
        return response.contact ?: throw FenbenixException.API_FAIL
    }

    /**
     * Fetches the user, configuration, rewards, payment methods and grocery data in one query and
     * stores them through LocalUserHelper before returning.
     */
    suspend fun currentUser(latLng: LatLng? = null): ApiUserData {
        val response = apolloClient.query(
            GetCurrentUser(
                input = Optional.presentIfNotNull(latLng?.let { FeaturesInput(location = it.toApi()) })
            )
        ).callApi()
        // Surveys are replaced before the user check, so the holder is updated even when the call
        // then fails with API_FAIL. A missing survey list empties the holder.
        SurveysHolder.update((response.surveys?.surveys ?: listOf()).map { it.apiSurvey.fromApi() })
        // Both the user and the configuration must be present; if either is missing, nothing is
        // stored and API_FAIL is thrown.
        return response.user?.let { userInfo ->
            response.configuration?.let { configResp ->
                ApiUserData(
                    userInfo.apiUserInfo,
                    configResp.apiConfiguration.fromApi(response.discountConfig?.apiDiscountSettings,
                        response.checkpoints?.apiDiscountCheckpoints, response.features?.apiFeatures),
                    response.userRewardData?.apiUserRewardData,
                    response.userPaymentMethods?.userPaymentMethods?.map { it.apiPayMethod },
                    response.userGrocery?.apiGroceryInfo
                ).also {
                    // The stored user is updated as a side effect before the value is returned.
                    localUserHelper.updateUserFromBE(
                        it.user,
                        it.config,
                        it.userRewardData,
                        it.payMethods,
                        it.groceryInfo
                    )
                }
            }
        } ?: throw FenbenixException.API_FAIL
    }

    suspend fun currentUserLegalTermsStatus(): ApiLegalTermsStatus {
        // A missing user or a missing legal-terms fragment both give API_FAIL.
        return apolloClient.query(GetCurrentUserLegalTermsStatus()).callApi().user?.apiLegalTermsStatus ?: run {
            throw FenbenixException.API_FAIL
        }
    }

    /**
     * Reads the refresh token first; without one it throws UNKNOWN and makes no request.
     */
    suspend fun deleteUser() {
        val refreshToken = localUserHelper.getRefreshToken() ?: run {
            throw FenbenixException.UNKNOWN
        }
        val response = apolloClient.mutation(
            DeleteUser(refreshToken = refreshToken)
        ).callApi()
        // A null deleteAccount result also gives UNKNOWN, not API_FAIL.
        if (response.deleteAccount == null) throw FenbenixException.UNKNOWN
    }

    /**
     * Sends the new identifier in normalized phone form together with the one-time passcode.
     */
    suspend fun editUserIdentifier(newIdentifier: String, otp: String) {
        val updateUserIdentifierInputType = UpdateUserIdentifierInputType(
            newIdentifier = newIdentifier.normalizePhone(),
            passcode = otp
        )
        val response = apolloClient.mutation(
            EditUserId(
                updateUserIdentifierInputType = updateUserIdentifierInputType
            )
        ).callApi()
        // A null result counts as failure, just like false.
        if (response.editUserIdentifier != true) {
            throw FenbenixException.API_FAIL
        }
    }

    suspend fun getBimAgreement(): GetBimAgreement.BimAgreement {
        val response = apolloClient.query(GetBimAgreement()).callApi()
        return response.bimAgreement ?: run {
            throw FenbenixException.API_FAIL
        }
    }

    /**
     * The one latLng feeds both the carousel location and the features input, and both are absent
     * when latLng is null.
     */
    suspend fun getCarousel(latLng: LatLng?): List<CarouselItem> {
        val response = apolloClient.query(
            GetCarousel(
                location = Optional.presentIfNotNull(latLng?.toApi()),
                featuresInput = Optional.presentIfNotNull(latLng?.let { FeaturesInput(location = it.toApi()) })
            )
        ).callApi()
        // Features are stored only when the response includes them.
        response.features?.apply {
            localUserHelper.updateFeatures(apiFeatures)
        }
        // A missing carousel or item list becomes an empty list, and the holder is replaced with
        // that list too.
        return (response.getCarousel?.items ?: listOf()).map { it.apiCarouselItem.fromApi() }.also {
            CarouselHolder.update(it)
        }
    }

    /**
     * Uses the passed location, then the last safe location. With neither, the features input is
     * left out.
     */
    suspend fun getConfig(latLng: LatLng? = null): BeConfig {
        val actualLatLng = latLng ?: LocationHelper.getLastSafeLocation()?.toLatLng()
        val response = apolloClient.query(
            GetConfig(
                Optional.presentIfNotNull(actualLatLng?.let { FeaturesInput(it.toApi()) })
            )
        ).callApi()
        var configuration: BeConfig? = null
        // The configuration is kept and stored only when the fragment exists and fromApi gives a
        // non-null result; otherwise API_FAIL is thrown.
        response.configuration?.let { configurationResponse ->
            configurationResponse.apiConfiguration
                .fromApi(
                    response.discountConfig?.apiDiscountSettings,
                    response.checkpoints?.apiDiscountCheckpoints,
                    response.features?.apiFeatures
                )?.let{
                    configuration = it
                    localUserHelper.updateConfigFromBE(it)
                }
        }
        return configuration ?: throw FenbenixException.API_FAIL
    }

    /**
     * Like getConfig but with no location input and only discount settings passed to fromApi;
     * checkpoints and features are not used.
     */
    suspend fun getConfigFast(): BeConfig {
        val response = apolloClient.query(GetConfigFast()).callApi()
        var configuration: BeConfig? = null
        response.configuration?.let { configurationResponse ->
            configuration = configurationResponse.apiConfiguration
                .fromApi(
                    response.discountConfig?.apiDiscountSettings
                )
            // Stored only when fromApi gave a configuration; a null result ends in API_FAIL below.
            configuration?.let {
                localUserHelper.updateConfigFromBE(it)
            }
        }
        return configuration ?: throw FenbenixException.API_FAIL
    }

    /**
     * Requests an upload URL for the given content category and file extension; a missing URL
     * gives API_FAIL.
     */
    suspend fun getContentUploadSasUrl(category: ContentCategory, fileExtension: String): String? {
        val response = apolloClient.query(GetContentUploadUrl(
            UploadContentParamsInput(category, fileExtension)
        )).callApi()
        return response.getContentUploadUrl?.sasUrl ?: run {
            throw FenbenixException.API_FAIL
        }
    }

    suspend fun getFeatures(latLng: LatLng): ApiFeatures {
        // presentIfNotNull always yields a present value here, because the input is built from a
        // non-null latLng.
        val response = apolloClient.query(GetFeatures(Optional.presentIfNotNull(FeaturesInput(latLng.toApi())))).callApi()
        // Returned features are stored in LocalUserHelper before being returned; missing features
        // give API_FAIL.
        return response.features?.let {
            it.apiFeatures.also { apiFeatures ->
                localUserHelper.updateFeatures(apiFeatures)
            }
        } ?: run {
            throw FenbenixException.API_FAIL
        }
    }

    suspend fun getGroceryRewardsAndSurveys(): GetGroceryRewardsAndSurveys.Data {
        val response = apolloClient.query(GetGroceryRewardsAndSurveys()).callApi()
        // Grocery rewards are passed on even when null, and surveys fall back to an empty list, so
        // absent data replaces what was stored before.
        localUserHelper.updateGroceryRewardsFromBE(response.userGrocery?.apiGroceryInfo)
        SurveysHolder.update((response.surveys?.surveys ?: listOf()).map { it.apiSurvey.fromApi() })
        return response
    }

    /**
     * Stores features, the carousel and the nearest station from one location-based query, then
     * returns the mapped model.
     */
    suspend fun getLocalHomeInfo(latLng: LatLng): LocalHomeInfo {
        val response = apolloClient.query(
            GetLocalHomeInfo(latLng.toApi())
        ).callApi()
        response.features?.apiFeatures?.let {
            localUserHelper.updateFeatures(it)
        }
        return response.fromApi().also {
            CarouselHolder.update(it.carousel)
            // The nearest station is the first store in the list, or null when the list is empty.
            StationsHolder.nearestStation = it.stores.getOrNull(0)
        }
    }

    /**
     * Builds ApiUserData like currentUser, but with no grocery info, stores it and returns the raw
     * response.
     */
    suspend fun getLoginInfo(latLng: LatLng? = null): GetLoginInfo.Data {
        val response = apolloClient.query(
            GetLoginInfo(
                Optional.presentIfNotNull(latLng?.let { FeaturesInput(location = it.toApi()) })
            )
        ).callApi()
        // The data is stored only when both the user and the configuration exist; otherwise
        // API_FAIL is thrown before anything is returned.
        return response.let { data ->
            data.user?.let { user ->
                data.configuration?.let {
                    ApiUserData(
                        user.apiUserInfo,
                        it.apiConfiguration.fromApi(
                            data.discountConfig?.apiDiscountSettings,
                            data.checkpoints?.apiDiscountCheckpoints,
                            data.features?.apiFeatures
                        ),
                        data.userRewardData?.apiUserRewardData,
                        data.userPaymentMethods?.userPaymentMethods?.map { it.apiPayMethod },
                        null
                    )
                }
            }?.also {
                localUserHelper.updateUserFromBE(
                    it.user,
                    it.config,
                    it.userRewardData,
                    it.payMethods,
                    it.groceryInfo
                )
            } ?: throw FenbenixException.API_FAIL
            // The caller gets the unmodified query payload, not the ApiUserData built above.
            response
        }
    }

    /**
     * The return type is whatever fromApi produces; a missing connection gives API_FAIL.
     */
    suspend fun getSupportChatConnection(latLng: LatLng?) =
        apolloClient.query(
            GetSupportChatConnection(
                input = ChatbotConnectionInfoInput(
                    location = Optional.presentIfNotNull(latLng?.toApi())
                )
            )
        ).callApi().chatbotConnectionInfo?.fromApi() ?: throw FenbenixException.API_FAIL

    /**
     * A null statistic gives API_FAIL.
     */
    suspend fun getUserStatistic(): GetUserStatistic.UserStatistic {
        return apolloClient.query(GetUserStatistic()).callApi().userStatistic ?: throw FenbenixException.API_FAIL
    }

    suspend fun requestSmsOtp(identifier: String, mode: Mode) {
        // Ensure phone number is normalized (we normalize it before sending it for a request).
        val actualIdentifier = identifier.normalizePhone()
        val response =
            apolloClient.mutation(
                SendOtp(
                    RequestOtpInput(
                        identifier = actualIdentifier,
                        mode = Optional.Present(mode)
                    )
                )
            ).callApi()
        // A missing payload or a success that is not true gives API_FAIL.
        if (response.requestOtp?.success != true) throw FenbenixException.API_FAIL
    }

    /**
     * The mutation payload is discarded, so the caller sees only errors that propagate from
     * callApi.
     */
    suspend fun setCarUser() {
        apolloClient.mutation(
            SetCarUser()
        ).callApi()
    }

    /**
     * Runs through the inherited callApi, not setWatchUserRequest, and discards the payload.
     */
    suspend fun setWatchUser() {
        apolloClient.mutation(
            SetWatchUser()
        ).callApi()
    }

    /**
     * Null preference fields are left out of the input through presentIfNotNull.
     */
    suspend fun updatePrefs(prefs: UserPreferences) {
        val userPreferencesInputType = UserPreferencesInputType(
            pushNotifications = Optional.presentIfNotNull(prefs.pushNotifications),
            receiveEmailNewsAndUpdates = Optional.presentIfNotNull(prefs.receiveEmailNews),
            receiveEmailReceipts = Optional.presentIfNotNull(prefs.receiveEmailReceipts),
            smsNotifications = Optional.presentIfNotNull(prefs.smsNotifications),
            useBiometric = Optional.presentIfNotNull(prefs.useBiometric),
            printReceipts = Optional.presentIfNotNull(prefs.printReceipts)
        )
        val response =
            apolloClient.mutation(
                UpdateUserPreferences(
                    input = userPreferencesInputType
                )
            ).callApi()
        // Anything but a true answer gives API_FAIL.
        if (response.setUserPreferences != true) throw FenbenixException.API_FAIL
    }

    suspend fun updateProfile(
        firstName: String,
        lastName: String,
        email: String,
        zipCode: String?,
        birthDate: Date?
    ): UpdateProfile.Profile {
        // A null zip code or birth date is left out, and a missing profile in the reply gives
        // API_FAIL.
        return apolloClient.mutation(UpdateProfile(
            UpdateProfileInput(
                firstName = firstName,
                lastName = lastName,
                email = email,
                zipCode = Optional.presentIfNotNull(zipCode),
                birthDate = Optional.presentIfNotNull(birthDate)
            )
        )).callApi().updateProfile?.profile ?: run {
            throw FenbenixException.API_FAIL
        }
    }

    /**
     * Null receipt entries are dropped and a missing list becomes empty, so the holder is always
     * replaced.
     */
    suspend fun updateWalletReceipts() {
        val response = apolloClient.query(GetWalletReceipts()).callApi()
        ReceiptSummariesHolder.update(
            (response.getReceiptSummaries?.receipts ?: listOf()).filterNotNull().map { it.apiReceiptSummary.fromApi() })
    }

    /**
     * Refreshes user, receipts, surveys and referral settings from one query. Unlike currentUser,
     * a missing user or configuration does not fail the call; the user update is just skipped.
     */
    suspend fun userHomeInfo(): GetUserHomeInfo.Data {
        val response = apolloClient.query(GetUserHomeInfo()).callApi()
        // The stored user is updated only when both the user and the configuration are present.
        response.user?.let { userInfo ->
            response.configuration?.let { configResp ->
                localUserHelper.updateUserFromBE(
                    userInfo.apiUserInfo,
                    configResp.apiConfiguration.fromApi(
                        response.discountConfig?.apiDiscountSettings,
                        response.checkpoints?.apiDiscountCheckpoints
                    ),
                    response.userRewardData?.apiUserRewardData,
                    response.userPaymentMethods?.userPaymentMethods?.map { it.apiPayMethod },
                    response.userGrocery?.apiGroceryInfo
                )
            }
        }

        // Unlike updateWalletReceipts, this mapping does not filter out null entries.
        ReceiptSummariesHolder.update(
            (response.getReceiptSummaries?.receipts ?: listOf()).map { it.apiReceiptSummary.fromApi() }
        )
        SurveysHolder.update((response.surveys?.surveys ?: listOf()).map { it.apiSurvey.fromApi() })
        val referralProgramConfiguration = response.referralProgramConfiguration?.fromApi()
        // When the referral configuration is missing, the edit block writes nothing and the stored
        // values stay as they were.
        localUserHelper.preferencesHelper.preferences.edit {
            referralProgramConfiguration?.let {
                val sender = referralProgramConfiguration.senderConfiguration
                putString("REFERRAL_PROGRAM_SENDER_CONFIGURATION_TITLE", sender?.title)
                putString("REFERRAL_PROGRAM_SENDER_CONFIGURATION_TEXT", sender?.text)
                // A missing sender stores 0 points, and an absent program type is stored as -1
                // below, since enum ordinals start at 0.
                putInt("REFERRAL_PROGRAM_SENDER_CONFIGURATION_POINTS", sender?.points ?: 0)
                putString("REFERRAL_PROGRAM_SENDER_CONFIGURATION_IMAGE_URL", sender?.imageUrl)
                putInt("REFERRAL_PROGRAM_SENDER_CONFIGURATION_PROGRAM_TYPE", sender?.referralProgramType?.ordinal ?: -1)
                putString("REFERRAL_PROGRAM_SENDER_CONFIGURATION_MESSAGE", sender?.message)
            }
        }
        return response
    }

    /**
     * Normalizes the phone, sends the passcode with optional extra payloads and maps the reply to
     * a LoginResponse.
     */
    suspend fun verifyPhoneByOtp(
        phone: String,
        passcode: String,
        inAuthPayload: String?,
        giftCardToken: String?
    ): LoginResponse {
        // The phone is normalized here, so callers may pass it in any format that normalizePhone
        // accepts.
        val actualPhone = phone.normalizePhone()
        // A null or blank gift card token leaves additionalData absent.
        val response =
            apolloClient.mutation(
                VerifyPhone(
                    VerifyPhoneByOtpInput(
                        phone = actualPhone,
                        passcode = passcode,
                        inAuthPayload = Optional.presentIfNotNull(inAuthPayload),
                        additionalData = (giftCardToken
                            ?.takeIf { it.isNotBlank() })
                            ?.let { Optional.Present(VerifyPhoneByOtpAdditionalData(giftCardToken)) }
                            ?: Optional.Absent
                    )
                )
            ).callApi()
        // A missing verification result gives API_FAIL.
        return response.verifyPhoneByOtp?.fromApi() ?: run {
            throw FenbenixException.API_FAIL
        }
    }

}
