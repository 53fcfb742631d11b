/*
 * Handles three kinds of callback for AddPayMethodActivity: a location fix, a location failure,
 * and a user interaction from the add-payment screen. The view model's pendingPayMethodType ties
 * the PayPal and Venmo clicks to the two location callbacks. When no last safe location is known,
 * a click stores the type and emits LocationRequest. A later location fix emits LinkService for
 * the stored type. A later failure ends loading instead. In both cases the stored type is cleared.
 * Events reach observers by assigning a new Event to eventFlowMutable.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

import android.location.Location
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.LocationHelper

/**
 * caseId picks how argument is read: 0 is a Location, 1 a LocationFailedReason, anything else an
 * AddPayMethodInteractions. Any other type of argument throws ClassCastException.
 */
class AddPayMethodInvokeHandler(
    val activity: AddPayMethodActivity,
    val caseId: Int,
) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        when (caseId) {
            0 -> {
                val location = argument as Location
                val model = activity.viewModel
                val type = model.pendingPayMethodType
                // This only acts when a PayPal or Venmo click is waiting for a location. Clearing
                // the type before emitting means a repeated location callback cannot emit
                // LinkService a second time.
                if (type != null) {
                    model.pendingPayMethodType = null
                    model.eventFlowMutable.value = Event(AddPayMethodEvents.LinkService(type))
                }
            }
            1 -> {
                val reason = argument as LocationFailedReason
                val model = activity.viewModel
                // A failure with nothing pending leaves isLoading untouched, so failures unrelated
                // to a link attempt change no state.
                if (model.pendingPayMethodType != null) {
                    model.pendingPayMethodType = null
                    model.isLoading.value = false
                    // Any other failure reason ends loading silently, without a message.
                    if (reason == LocationFailedReason.PROVIDER_FAILED) {
                        model.showLocationNotFound()
                    }
                }
            }
            else -> {
                val interaction = argument as AddPayMethodInteractions
                when (interaction) {
                    AddPayMethodInteractions.Back -> {
                        activity.handleBackPress()
                    }
                    is AddPayMethodInteractions.Ach -> {
                        activity.viewModel.onAchClicked()
                        activity.trackClick(interaction.cta)
                    }
                    is AddPayMethodInteractions.CreditCard -> {
                        // Credit, gift card and Techron differ only in the PayMethodActionType
                        // passed to startPayMethodAction.
                        activity.startPayMethodAction(
                            AddPayMethodActivity.PayMethodActionType.CREDIT
                        )
                        activity.trackClick(interaction.cta)
                    }
                    is AddPayMethodInteractions.GiftCard -> {
                        activity.startPayMethodAction(
                            AddPayMethodActivity.PayMethodActionType.GIFT
                        )
                        activity.trackClick(interaction.cta)
                    }
                    is AddPayMethodInteractions.Paypal -> {
                        val model = activity.viewModel
                        val flow = model.eventFlowMutable
                        // When the field is disabled, only PayPalDisabled is emitted. Loading,
                        // pending type and markAddPaymentStarted are skipped, but the click is
                        // still tracked below.
                        if (model.payPalFieldState.value.isEnabled) {
                            model.isLoading.value = true
                            // Without a known location, ask for one before linking
                            if (LocationHelper.getLastSafeLocation() == null) {
                                model.pendingPayMethodType = PayMethodType.PAYPAL
                                flow.value = Event(AddPayMethodEvents.LocationRequest)
                            } else {
                                flow.value = Event(AddPayMethodEvents.LinkService(PayMethodType.PAYPAL))
                            }
                            // This runs on both the location-request and direct-link paths, so a
                            // started add is recorded even before a location is known.
                            model.markAddPaymentStarted()
                        } else {
                            flow.value = Event(AddPayMethodEvents.PayPalDisabled)
                        }
                        activity.trackClick(interaction.cta)
                    }
                    is AddPayMethodInteractions.Techron -> {
                        activity.startPayMethodAction(
                            AddPayMethodActivity.PayMethodActionType.PLCC
                        )
                        activity.trackClick(interaction.cta)
                    }
                    is AddPayMethodInteractions.Venmo -> {
                        val model = activity.viewModel
                        val flow = model.eventFlowMutable
                        // This mirrors the PayPal branch with VENMO as the pending or linked type
                        // and VenmoDisabled as the refusal event.
                        if (model.venmoFieldState.value.isEnabled) {
                            model.isLoading.value = true
                            // Without a known location, ask for one before linking
                            if (LocationHelper.getLastSafeLocation() == null) {
                                model.pendingPayMethodType = PayMethodType.VENMO
                                flow.value = Event(AddPayMethodEvents.LocationRequest)
                            } else {
                                flow.value = Event(AddPayMethodEvents.LinkService(PayMethodType.VENMO))
                            }
                            model.markAddPaymentStarted()
                        } else {
                            flow.value = Event(AddPayMethodEvents.VenmoDisabled)
                        }
                        activity.trackClick(interaction.cta)
                    }
                    is AddPayMethodInteractions.AddLater -> {
                        // Outside Registration mode, AddLater neither navigates nor tracks the
                        // click.
                        if (activity.viewModel.modeState.value == AddPayMethodMode.Registration) {
                            activity.navigateToActivity(HomeActivity::class)
                            // This is the only tracked click that passes
                            // CoreAnalytics.ClickType.IN_PAGE.
                            activity.trackClick(interaction.cta, CoreAnalytics.ClickType.IN_PAGE)
                        }
                    }
                }
            }
        }
    }
}
