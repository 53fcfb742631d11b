/*
 * Drives adding a PayPal or Venmo payment method through Braintree from the add-payment-method
 * screen. requestPaymentMethod attaches a lifecycle observer to the activity, then starts a
 * type-specific launch in a coroutine on the given supervisor context and records a launcher. When
 * the user comes back, handleReturnToApp passes the intent to each provider's launcher whose
 * client, launcher and pending request are all set. A successful authorization is handed to
 * tokenize with a callback that receives this helper and the supervisor. Outcomes are published as
 * Event-wrapped values on a StateFlow, and dispose clears the provider state.
 */
package com.fenbenix.chevron.utils.braintree

import android.content.Context
import android.content.Intent
import android.util.Log
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.core.UserCanceledException
import com.braintreepayments.api.paypal.PayPalClient
import com.braintreepayments.api.paypal.PayPalLauncher
import com.braintreepayments.api.paypal.PayPalPaymentAuthResult
import com.braintreepayments.api.paypal.PayPalPendingRequest
import com.braintreepayments.api.venmo.VenmoClient
import com.braintreepayments.api.venmo.VenmoLauncher
import com.braintreepayments.api.venmo.VenmoPaymentAuthResult
import com.braintreepayments.api.venmo.VenmoPendingRequest
import com.chevron.extramile.R
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.launchInIoScopeWith
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Every class that injects this gets the same instance from the component, so the events flow and
 * the pending PayPal and Venmo fields are shared across those callers.
 */
@Singleton
class BrainTreeHelper @Inject constructor(
    internal val payMethodsApi: PayMethodsApi,
    internal val userHelper: LocalUserHelper,
    internal val analyticsHelper: AnalyticsHelper,
    internal val deviceDataHelper: DeviceDataHelper,
    internal val context: Context
) {

    /**
     * A StateFlow holds only the latest value, so a collector sees just the most recent outcome;
     * null means nothing has been emitted yet.
     */
    internal val eventFlow: MutableStateFlow<Event<BrainTreeEvent>?> = MutableStateFlow(null)
    val events: StateFlow<Event<BrainTreeEvent>?> = eventFlow.asStateFlow()

    /**
     * Both launch paths set this to AddPayMethodActivity, and dispose clears it.
     */
    internal var pendingActivityClass: KClass<*>? = null

    // PayPal objects
    internal var payPalClient: PayPalClient? = null
    /**
     * The PayPal fields work as a set: handleReturnToAppPayPal acts only when the client, this
     * started request and the launcher are all non-null. Otherwise it only logs.
     */
    internal var payPalPendingRequest: PayPalPendingRequest.Started? = null
    internal var payPalLauncher: PayPalLauncher? = null

    // Venmo objects
    internal var venmoClient: VenmoClient? = null
    /**
     * Same rule for Venmo: all three Venmo fields must be non-null before a return intent is
     * processed.
     */
    internal var venmoPendingRequest: VenmoPendingRequest.Started? = null
    internal var venmoLauncher: VenmoLauncher? = null

    /**
     * Only PAYPAL and VENMO start a flow. Any other type emits an error event carrying
     * FenbenixException.UNKNOWN and logs a non-fatal, instead of throwing.
     */
    fun requestPaymentMethod(methodType: PayMethodType, activity: AddPayMethodActivity, supervisor: CoroutineContext) {
        Log.d(TAG, "Requesting BrainTree, Type: ${methodType.typeName} Brand: $currentBrand")
        // The observer is added on every call, before the type check, so it is attached even for
        // an unsupported type.
        activity.lifecycle.addObserver(BrainTreeHelperInitObserver(activity, this))

        when (methodType) {
            PayMethodType.PAYPAL -> requestPayPal(activity, supervisor)
            PayMethodType.VENMO -> requestVenmo(activity, supervisor)
            else -> {
                // The error event carries no retry callback, and nothing is thrown to the caller.
                eventFlow.value = Event(BrainTreeEvent.BrainTreeError(methodType, FenbenixException.UNKNOWN, null))
                NonFatalLogger.handleLog(IllegalStateException("BrainTree requested for unsupported payment method: ${methodType.name}"))
            }
        }
    }

    fun handleReturnToApp(intent: Intent, supervisor: CoroutineContext) {
        // Each handler checks only its own provider's fields. A return with only a PayPal request
        // pending therefore leaves Venmo logging that it was not invoked.
        handleReturnToAppPayPal(intent, supervisor)
        handleReturnToAppVenmo(intent, supervisor)
    }

    private fun handleReturnToAppPayPal(intent: Intent, supervisor: CoroutineContext) {
        // The mutable fields are copied to locals so that the null checks smart-cast and the same
        // objects are used through the whole branch.
        val client = payPalClient
        val launcher = payPalLauncher
        val pendingRequest = payPalPendingRequest
        if (client != null && launcher != null && pendingRequest != null) {
            when (val authResult = launcher.handleReturnToApp(pendingRequest, intent)) {
                is PayPalPaymentAuthResult.Failure -> handleBrainTreeError(PayMethodType.PAYPAL, authResult.error)
                // NoResult is reported as a cancel, not as an error.
                PayPalPaymentAuthResult.NoResult ->
                    eventFlow.value = Event(BrainTreeEvent.BrainTreeCanceled(PayMethodType.PAYPAL))
                // Linking with the backend happens only after tokenize succeeds.
                is PayPalPaymentAuthResult.Success -> client.tokenize(authResult, PayPalReturnCallback(this, supervisor))
            }
        } else {
            Log.d(TAG, "PayPal handleReturnToApp NOT invoked\npayPalClient: $payPalClient, payPalLauncher: $payPalLauncher, payPalPendingRequest: $payPalPendingRequest")
        }
    }

    private fun handleReturnToAppVenmo(intent: Intent, supervisor: CoroutineContext) {
        val client = venmoClient
        val launcher = venmoLauncher
        val pendingRequest = venmoPendingRequest
        if (client != null && launcher != null && pendingRequest != null) {
            when (val authResult = launcher.handleReturnToApp(pendingRequest, intent)) {
                is VenmoPaymentAuthResult.Failure -> handleBrainTreeError(PayMethodType.VENMO, authResult.error)
                // Results are mapped as for PayPal: Failure goes through handleBrainTreeError,
                // NoResult becomes a cancel, and Success is tokenized.
                VenmoPaymentAuthResult.NoResult ->
                    eventFlow.value = Event(BrainTreeEvent.BrainTreeCanceled(PayMethodType.VENMO))
                is VenmoPaymentAuthResult.Success -> client.tokenize(authResult, VenmoReturnCallback(this, supervisor))
            }
        } else {
            Log.d(TAG, "Venmo handleReturnToApp NOT invoked\nvenmoClient: $venmoClient, venmoLauncher: $venmoLauncher, venmoPendingRequest: $venmoPendingRequest")
        }
    }

    // A user cancel becomes a canceled event, anything else a link error for the payment type.
    internal fun handleBrainTreeError(type: PayMethodType, exception: Throwable) {
        Log.d(TAG, "Braintree error, Type: ${type.typeName} Error Class: ${exception::class.qualifiedName} Error: ${exception.message} Brand: $currentBrand")

        // For example, a UserCanceledException on VENMO yields BrainTreeCanceled(VENMO). Any other
        // exception on PAYPAL yields BrainTreeError(PAYPAL, paypalLinkError, null). The original
        // exception is only logged and is not put into the event.
        val event = if (exception is UserCanceledException) {
            BrainTreeEvent.BrainTreeCanceled(type)
        } else {
            val error = when (type) {
                PayMethodType.PAYPAL -> paypalLinkError
                PayMethodType.VENMO -> venmoLinkError
                else -> FenbenixException.UNKNOWN
            }
            BrainTreeEvent.BrainTreeError(type, error, null)
        }
        eventFlow.value = Event(event)
    }

    /**
     * The three outcomes a collector of events can receive. PaymentLinked is not built in this
     * file, and every BrainTreeError built here has a null callback.
     */
    sealed class BrainTreeEvent {
        class PaymentLinked(
            val type: PayMethodType,
            val payMethod: PayMethod,
        ) : BrainTreeEvent()

        class BrainTreeError(
            val type: PayMethodType,
            val exception: FenbenixException,
            val callback: (() -> Unit)?,
        ) : BrainTreeEvent()

        class BrainTreeCanceled(val type: PayMethodType) : BrainTreeEvent()
    }

    /** Hands Braintree a client token fetched from the backend, or the error that fetch ended with. */
    suspend fun init(callback: ClientTokenCallback) {
        // Only FenbenixException is caught and passed to onFailure; any other exception, including
        // coroutine cancellation, propagates out of init.
        try {
            callback.onSuccess(payMethodsApi.brainTreeToken())
        } catch (e: FenbenixException) {
            callback.onFailure(e)
        }
    }

    /** Drops the clients, launchers and pending requests, so a later return to the app is only logged. */
    fun dispose() {
        // eventFlow is not reset, so the last emitted event stays readable after dispose.
        pendingActivityClass = null
        payPalClient = null
        payPalPendingRequest = null
        payPalLauncher = null
        venmoClient = null
        venmoPendingRequest = null
        venmoLauncher = null
    }

    // LAUNCH PAY PAL
    private fun requestPayPal(activity: AddPayMethodActivity, supervisor: CoroutineContext) {
        pendingActivityClass = AddPayMethodActivity::class
        // A fresh launcher replaces any earlier one on each request, so only the newest PayPal
        // request can be matched on return.
        payPalLauncher = PayPalLauncher()
        launchInIoScopeWith(supervisor) {
            // The qualified call targets a requestPayPal that takes the coroutine's receiver, not
            // this private two-argument method, so it does not recurse.
            this@BrainTreeHelper.requestPayPal(activity, this)
        }
    }

    // LAUNCH VENMO
    private fun requestVenmo(activity: AddPayMethodActivity, supervisor: CoroutineContext) {
        pendingActivityClass = AddPayMethodActivity::class
        // The launcher is set before the coroutine starts, but handleReturnToAppVenmo still waits
        // for the client and pending request as well.
        venmoLauncher = VenmoLauncher()
        launchInIoScopeWith(supervisor) {
            // Until the client is built, a returning Venmo intent is only logged.
            RequestVenmoCoroutine(this@BrainTreeHelper, activity)(this)
        }
    }

    companion object {
        private const val TAG = "BrainTreeHelper"

        /**
         * The PayPal error pairs its own title string with the generic unknown-error message, and
         * its code is -111.
         */
        internal val paypalLinkError = FenbenixException(
            StringFormatter(R.string.paypal_link_error),
            FenbenixError.UNKNOWN.msg,
            "PAY_PAL_LINK_ERROR",
            -111
        )

        /**
         * The Venmo error uses separate title and message resources, formatting the message with a
         * fixed argument, and its code is -112.
         */
        val venmoLinkError = FenbenixException(
            StringFormatter(R.string.venmo_link_error_title),
            StringFormatter(R.string.venmo_link_error_msg, "examplepay"),
            "VENMO_LINK_ERROR",
            -112
        )

    }
}
