/*
 * Base view model that turns failures and one-off UI actions into BaseChevronEvent values, sent
 * through a replaying shared flow that the screen collects. handleException sorts a
 * FenbenixException: a network failure with a retry callback becomes NoConnection, root detection
 * is only logged, the first listed error is routed by its kind, and anything else becomes the
 * unknown error. Every path through it then clears isLoading. emitError fills in the unknown title
 * and message when both are missing and chooses the dialog by error code. The view model also
 * keeps the add-payment start time in preferences between two calls and checks the stored user for
 * a reset PIN.
 */
package com.fenbenix.chevron.feature.base

import android.os.SystemClock
import androidx.annotation.StringRes
import androidx.core.content.edit
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.common.error.ErrorDialogData
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationData
import com.fenbenix.chevron.feature.security.biometric.BiometricViewModel
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.RootDetectedException
import com.fenbenix.chevron.utils.logException
import com.fenbenix.chevron.utils.logMessage
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseChevronViewModel(val localUserHelper: LocalUserHelper) : BaseFenbenixPhoneViewModel() {

    /**
     * tryEmit never fails here: the last 10 events are kept, the oldest dropped. They are replayed
     * to a collector that starts later (the screen's, once it is STARTED), so an event emitted
     * while the screen is being created still reaches it; each is acted on once.
     */
    private val eventFlow = MutableSharedFlow<Event<BaseChevronEvent>>(
        replay = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<Event<BaseChevronEvent>> = eventFlow.asSharedFlow()

    /** Sends [event] to the screen that shows this view model. */
    internal fun emitEvent(event: BaseChevronEvent) = eventFlow.tryEmit(Event(event))

    fun showError(
        @StringRes titleRes: Int = 0,
        @StringRes msgRes: Int = 0,
        title: String? = null,
        msg: String? = null
    ) {
        // An explicit string takes precedence over a resource id, and an id of 0 counts as none.
        // With neither given, the formatter is null, so if both are null emitError substitutes the
        // unknown title and message.
        val titleFormatter = when {
            title != null -> StringFormatter(title)
            titleRes != 0 -> StringFormatter(titleRes)
            else -> null
        }
        val msgFormatter = when {
            msg != null -> StringFormatter(msg)
            msgRes != 0 -> StringFormatter(msgRes)
            else -> null
        }
        this.emitError(FenbenixError(titleFormatter, msgFormatter, code = 0), R.string.close)
    }

    fun showUnknownError(msg: StringFormatter? = FenbenixError.UNKNOWN.msg) {
        this.emitError(FenbenixError(FenbenixError.UNKNOWN.title, msg, code = 0), R.string.close)
    }

    /**
     * Passes no onRetry, so a NETWORK_FAIL skips the NoConnection branch and is handled by the
     * later checks.
     */
    fun handleFenbenixException(
        exception: FenbenixException = FenbenixException.UNKNOWN
    ) {
        this.handleException(exception)
    }

    // 1609.344 meters per mile
    fun Store.isWithinRange(): Boolean = distance <= localUserHelper.preferencesHelper.getCheckInRadius() / 1609.344

    /**
     * Both timestamps come from elapsedRealtime, so the difference is in milliseconds. If
     * markAddPaymentStarted never stored a start time, the default is the current time, and the
     * tracked duration is about 0.
     */
    fun trackPaymentMethodAdded(payMethod: PayMethod) {
        with(localUserHelper) {
            analyticsHelper.trackPaymentMethodAdded(
                payMethod.type,
                SystemClock.elapsedRealtime() -
                    preferencesHelper.preferences.getLong(
                        "ADD_PAYMENT_STARTED_AT_KEY",
                        SystemClock.elapsedRealtime()
                    )
            )
        }
    }

    /**
     * Must run before trackPaymentMethodAdded. A second call overwrites the stored start time.
     */
    fun markAddPaymentStarted() {
        with(localUserHelper) {
            preferencesHelper.preferences.edit {
                putLong("ADD_PAYMENT_STARTED_AT_KEY", SystemClock.elapsedRealtime())
            }
        }
    }

    fun emitError(error: FenbenixError, @StringRes buttonTextRes: Int) {
        // The error is replaced only when both title and msg are null. copy keeps the code, so an
        // empty error with code 5112 still gets the promo-code-location dialog.
        val e = if (error.title == null && error.msg == null) error.copy(
            FenbenixError.UNKNOWN.title,
            FenbenixError.UNKNOWN.msg
        ) else error

        // This branch does not pass buttonTextRes, so the promo-code-location dialog does not
        // receive the requested button text.
        if (e.code == 5112) {
            eventFlow.tryEmit(Event(BaseChevronEvent.ShowErrorPromoCodeLocationDialog(ErrorPromoCodeLocationData(e))))
        } else eventFlow.tryEmit(Event(BaseChevronEvent.ShowErrorDialog(ErrorDialogData(e, buttonTextRes))))
    }

    open fun handleException(exception: FenbenixException, onRetry: (() -> Unit)? = null) {
        when {
            // Matches the NETWORK_FAIL instance by equality, and only when a retry callback is
            // given. Otherwise the exception falls through to the checks below.
            exception == FenbenixException.NETWORK_FAIL && onRetry != null ->
                eventFlow.tryEmit(Event(BaseChevronEvent.NoConnection(onRetry)))
            exception is RootDetectedException -> logException(exception)
            exception.errors.isNotEmpty() -> {
                // Only the first error is acted on, and any further errors in the list are
                // ignored.
                val error = exception.errors[0]

                logMessage("handleException error: ${error.title} $error")

                when {
                    // Log-out and expired-token errors emit nothing here.
                    error.isLogOutError() || error.isAuthTokenExpiredError() -> {}
                    error.isForceUpgradeError() -> eventFlow.tryEmit(Event(BaseChevronEvent.AppUpdateRequired(error)))
                    // Hidden errors are still logged above but produce no dialog.
                    !error.hidden -> emitError(error, R.string.close)
                }
            }
            else -> {
                logException(exception)
                emitError(FenbenixError.UNKNOWN, R.string.close)
            }
        }
        // Runs after every branch, so loading ends even when nothing is shown.
        isLoading.value = false
    }

    /** The same handling under the name the screens' view models use. */
    fun handleError(exception: FenbenixException, onRetry: (() -> Unit)? = null) = handleException(exception, onRetry)

    /**
     * Returns true only when a navigation event was emitted. For code -5 with refreshLocation, it
     * sets loading and requests a location but still returns false, so the caller continues its
     * own handling.
     */
    open fun handleErrorNavigation(e: FenbenixError, refreshLocation: Boolean): Boolean {
        logMessage("handleErrorNavigation ${this::class.simpleName} $e")

        when {
            // The home list is checked first, so a code present in both lists sends the user home.
            FenbenixErrorParser.RETURN_TO_HOME_ERRORS.contains(e.code) -> {
                eventFlow.tryEmit(Event(BaseChevronEvent.ReturnToHome))
                return true
            }
            FenbenixErrorParser.RETURN_TO_ADD_CARD_ERRORS.contains(e.code) -> {
                eventFlow.tryEmit(Event(BaseChevronEvent.ReturnToAddCard))
                return true
            }
            e.code == -5 && refreshLocation -> {
                isLoading.value = true
                sendLocationRequest(includeCurrentLocation = false)
            }
        }
        return false
    }

    open fun isBiometric(): Boolean = this is BiometricViewModel

    /** Refreshes the screen's remote configuration on resume; screens with one override it. */
    open suspend fun refreshMcfConfig() = Unit

    fun showLocationNotFound() {
        emitError(FenbenixError.LOCATION_NOT_FOUND, R.string.retry)
    }

    /**
     * Returns true only when push is enabled, a current user is stored, and its pinWasReset flag
     * is set. The flag is cleared and saved before the event is emitted, so the dialog appears
     * once per reset. The trailing == true turns a missing user into false.
     */
    suspend fun checkForPinReset(): Boolean =
        if (!localUserHelper.pushEnabledFlow.value) false
        else localUserHelper.objectBox.getCurrentUserEncrypted()?.let { user ->
            if (user.pinWasReset) {
                user.pinWasReset = false
                localUserHelper.saveUser(user)
                eventFlow.tryEmit(Event(BaseChevronEvent.ShowPinWasResetDialog))
                true
            } else false
        } == true
}
