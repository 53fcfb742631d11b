/*
 * Routes location callbacks and screen interactions for the add-pay-method screen into view-model
 * state and activity calls, choosing the branch by the caseIndex given at construction. For PayPal
 * and Venmo with no last known location, the chosen type is parked in pendingPayMethod and a
 * LocationRequest event is emitted. The location-received branch later turns that parked type into
 * a LinkService event, and the failure branch drops it and stops loading. Both location branches
 * act only while pendingPayMethod is non-null, so a callback that arrives after it was cleared
 * does nothing.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.LocationHelper

// caseIndex 0 handles a received location, 1 a location failure, any other value a screen interaction
class AddPayMethodEventHandler(val activity: AddPayMethodActivity, val caseIndex: Int) : Function1<Any?, Unit> {

    /**
     * p0 is unused in case 0 and is the failure reason in case 1. In every other case it must be
     * an AddPayMethodInteractions, because the unchecked cast throws ClassCastException on
     * anything else.
     */
    override fun invoke(p0: Any?) {
        val activity = activity
        when (caseIndex) {
            0 -> {
                val pendingPayMethod = activity.viewModel.pendingPayMethod
                if (pendingPayMethod != null) {
                    // Clearing it before the event is emitted means the parked type is linked at
                    // most once, even if another location arrives later.
                    activity.viewModel.pendingPayMethod = null
                    activity.viewModel.eventsFlow.value = (Event(AddPayMethodEvents.LinkService(pendingPayMethod)))
                }
            }
            1 -> {
                if (activity.viewModel.pendingPayMethod != null) {
                    activity.viewModel.pendingPayMethod = null
                    activity.viewModel.loading.value = false
                    // Only PROVIDER_FAILED triggers the view model's extra handling; any other
                    // reason just ends loading.
                    if (p0 == LocationFailedReason.PROVIDER_FAILED) activity.viewModel.onLocationProviderFailed()
                }
            }
            else -> when (val interaction = p0 as AddPayMethodInteractions) {
                AddPayMethodInteractions.Back -> activity.navigateBack()
                is AddPayMethodInteractions.Ach -> {
                    activity.viewModel.onAchSelected()
                    activity.sendSelection(interaction.cta)
                }
                is AddPayMethodInteractions.CreditCard -> {
                    activity.setActionType(AddPayMethodActivity.PayMethodActionType.CREDIT)
                    activity.sendSelection(interaction.cta)
                }
                is AddPayMethodInteractions.GiftCard -> {
                    activity.setActionType(AddPayMethodActivity.PayMethodActionType.GIFT)
                    activity.sendSelection(interaction.cta)
                }
                is AddPayMethodInteractions.Paypal -> {
                    if (activity.viewModel.paypalFieldState.value.isEnabled) {
                        activity.viewModel.loading.value = true
                        if (LocationHelper.lastKnownLocation == null) {
                            activity.viewModel.pendingPayMethod = PayMethodType.PAYPAL
                            activity.viewModel.eventsFlow.value = Event(AddPayMethodEvents.LocationRequest)
                        }
                        else activity.viewModel.eventsFlow.value = Event(AddPayMethodEvents.LinkService(PayMethodType.PAYPAL))
                        // This runs on both paths, so a fresh location is requested even after a
                        // cached one already let LinkService go out. If that location arrives,
                        // case 0 finds pendingPayMethod null and does nothing.
                        activity.viewModel.requestLocation()
                    }
                    else activity.viewModel.eventsFlow.value = Event(AddPayMethodEvents.PayPalDisabled)
                    // The selection is sent whether PayPal is enabled or not.
                    activity.sendSelection(interaction.cta)
                }
                is AddPayMethodInteractions.Techron -> {
                    activity.setActionType(AddPayMethodActivity.PayMethodActionType.PLCC)
                    activity.sendSelection(interaction.cta)
                }
                is AddPayMethodInteractions.Venmo -> {
                    // Mirrors the PayPal branch, using VENMO and VenmoDisabled.
                    if (activity.viewModel.venmoFieldState.value.isEnabled) {
                        activity.viewModel.loading.value = true
                        if (LocationHelper.lastKnownLocation == null) {
                            activity.viewModel.pendingPayMethod = PayMethodType.VENMO
                            activity.viewModel.eventsFlow.value = Event(AddPayMethodEvents.LocationRequest)
                        }
                        else activity.viewModel.eventsFlow.value = Event(AddPayMethodEvents.LinkService(PayMethodType.VENMO))
                        activity.viewModel.requestLocation()
                    }
                    else activity.viewModel.eventsFlow.value = Event(AddPayMethodEvents.VenmoDisabled)
                    activity.sendSelection(interaction.cta)
                }
                is AddPayMethodInteractions.AddLater -> {
                    // Outside Registration mode the tap does nothing, and no click is tracked.
                    if (activity.viewModel.modeState.value == AddPayMethodMode.Registration) {
                        activity.openActivity(HomeActivity::class)
                        activity.trackClick(interaction.cta, CoreAnalytics.ClickType.IN_PAGE)
                    }
                }
            }
        }
    }
}
