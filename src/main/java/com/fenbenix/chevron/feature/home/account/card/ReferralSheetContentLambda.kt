/*
 * Routes user actions from two screens by the integer given at construction. Mode 0 casts the
 * target to the confirm PLCC activity and the argument to an interaction, then calls that
 * activity's view model and analytics: it dials support, sends a back press, continues by call or
 * SMS, or raises a phone selection request. Any other mode treats the target as the phone
 * selection dialog and the argument as the clicked text. Each handled path returns Unit.
 */
package com.fenbenix.chevron.feature.home.account.card

import com.chevron.extramile.R
import com.fenbenix.chevron.model.PlccOtpChannel
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel.Companion.requestDialer
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger

/**
 * Handles interactions of the confirm PLCC screen (mode 0) and phone clicks
 * of the phone number selection dialog (any other mode).
 */
class ReferralSheetContentLambda(
    val target: Any?,
    val switchingField: Int
) : Function1<Any?, Any?> {

    /**
     * A target or argument of the wrong type for the current mode throws ClassCastException at the
     * casts below.
     */
    override fun invoke(argument: Any?): Any? {
        when (switchingField) {
            0 -> {
                val confirmPlccActivity = target as ConfirmPlccActivity
                val confirmPlccInteraction = argument as ConfirmPlccInteraction
                if (confirmPlccInteraction is ConfirmPlccInteraction.BackClick) {
                    confirmPlccActivity.viewModel.sendBackPressed()
                } else if (confirmPlccInteraction is ConfirmPlccInteraction.CallCardIssuerClick) {
                    val cta = confirmPlccInteraction.cta
                    val viewModel = confirmPlccActivity.viewModel
                    viewModel.requestDialer(R.string.plcc_support_phone)
                    confirmPlccActivity.trackClick(cta, CoreAnalytics.ClickType.IN_PAGE)
                } else if (confirmPlccInteraction is ConfirmPlccInteraction.CallMeClick) {
                    val cta = confirmPlccInteraction.cta
                    val viewModel = confirmPlccActivity.viewModel
                    val cardData = viewModel.mutableCardData.value
                    val selectedPhone = viewModel.selectedPhone.value
                    // Continuing needs both the card data and a selected phone. If either is
                    // missing, an IllegalStateException is passed to the non-fatal handler with an
                    // empty map instead of being thrown. If no handler is set, nothing is
                    // reported.
                    if (cardData == null || selectedPhone == null) {
                        val map = emptyMap<String, Any>()
                        val iae = IllegalStateException("cardData is absent or not valid.")
                        NonFatalLogger.handler?.invoke(iae, map)
                    } else {
                        viewModel.continuePlcc(cardData, selectedPhone, PlccOtpChannel.CALL)
                    }
                    // The click is tracked whether or not continuation ran.
                    confirmPlccActivity.trackButtonClick(cta)
                } else if (confirmPlccInteraction is ConfirmPlccInteraction.ContactCustomerServiceClick) {
                    confirmPlccActivity.openContactTopic(confirmPlccInteraction.cta)
                } else if (confirmPlccInteraction is ConfirmPlccInteraction.SelectPhoneNumberClick) {
                    val cta = confirmPlccInteraction.cta
                    val viewModel = confirmPlccActivity.viewModel
                    val phone = viewModel.selectedPhone.value
                    if (phone != null) {
                        // A new Event wrapping the current phone is assigned only when a phone is
                        // selected; otherwise only the click is tracked.
                        viewModel.mutableSelectPhoneRequest.value =
                            Event(ConfirmPlccViewModel.SelectPhoneRequest(phone))
                    }
                    confirmPlccActivity.trackButtonClick(cta)
                } else {
                    // TextMeClick is the last accepted subtype. Any other interaction reaching
                    // here throws, so each new interaction type needs its own branch above.
                    if (confirmPlccInteraction !is ConfirmPlccInteraction.TextMeClick) {
                        throw NoWhenBranchMatchedException()
                    }
                    val cta = confirmPlccInteraction.cta
                    val viewModel = confirmPlccActivity.viewModel
                    val cardData = viewModel.mutableCardData.value
                    val selectedPhone = viewModel.selectedPhone.value
                    if (cardData == null || selectedPhone == null) {
                        val map = emptyMap<String, Any>()
                        val iae = IllegalStateException("cardData is absent or not valid.")
                        NonFatalLogger.handler?.invoke(iae, map)
                    } else {
                        // This is the same path as CallMeClick, except that the OTP channel is
                        // SMS.
                        viewModel.continuePlcc(cardData, selectedPhone, PlccOtpChannel.SMS)
                    }
                    confirmPlccActivity.trackButtonClick(cta)
                }
                return Unit
            }
            else -> {
                val selectPhoneNumberDialog = target as SelectPhoneNumberDialog
                val ctaText = argument as String
                val viewModel: SelectPhoneNumberViewModel = selectPhoneNumberDialog.viewModel
                // The clicked text serves only as the tracking label. The dialer request always
                // uses the support phone resource.
                viewModel.requestDialer(R.string.plcc_support_phone)
                (selectPhoneNumberDialog.activity as? BaseChevronActivity<*>)?.trackClick(ctaText, CoreAnalytics.ClickType.IN_PAGE)
                return Unit
            }
        }
    }
}
