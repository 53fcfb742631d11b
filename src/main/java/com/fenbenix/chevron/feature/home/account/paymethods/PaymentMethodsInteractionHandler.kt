/*
 * Turns each payment-methods screen interaction into an action on the activity or its view model.
 * Adding launches the add-method activity through the given result launcher, in Edit or Select
 * mode according to the editMode flag. Closing goes through the activity's back handling.
 * Selecting a listed method publishes a one-shot Event on one of three view model fields, chosen
 * from the method's flags and the view model's edit mode and pay origin.
 */
package com.fenbenix.chevron.feature.home.account.paymethods

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.core.utils.Event

class PaymentMethodsInteractionHandler(
    private val activity: PaymentMethodsActivity,
    private val launcher: ActivityResultLauncher<Intent>,
    private val editMode: Boolean
) : Function1<PaymentMethodsInteraction, Unit> {
    override fun invoke(interaction: PaymentMethodsInteraction) {
        if (interaction is PaymentMethodsInteraction.AddPayMethodSelected) {
            val arguments = AddPayMethodActivity.Companion.createArguments(
                if (editMode) AddPayMethodMode.Edit else AddPayMethodMode.Select
            )
            activity.launchActivityForResult(launcher, AddPayMethodActivity::class, arguments)
            activity.trackClick(interaction.cta)
            return
        }
        if (interaction == PaymentMethodsInteraction.CloseSelected) {
            activity.handleBackPress()
            return
        }
        if (interaction is PaymentMethodsInteraction.PayMethodViewItemSelected) {
            val viewModel = activity.viewModel
            val item = interaction.payMethod
            // Edit mode manages the methods, so a tap there asks to remove one.
            val isRemoveMode = viewModel.isEditMode
            val infoEvent = viewModel.disabledPayMethod
            // Outside edit mode, a method that cannot pay, is expired, or cannot pay inside while
            // the origin is PAY_INSIDE gets the info event instead of loading.
            if (!isRemoveMode && (!item.canPay || (!item.canPayInside && viewModel.payOrigin == PayOrigin.PAY_INSIDE) || item.isExpired)) {
                infoEvent.value = Event(item)
            } else if (isRemoveMode && !item.canRemove && !item.isGiftCard && item.type != PayMethodType.GPAY) {
                infoEvent.value = Event(item)
            } else if (isRemoveMode && item.canRemove && !item.isGiftCard) {
                viewModel.removePayMethod.value = Event(item)
            } else {
                viewModel.loadingPayMethod.value = Event(item)
            }
            return
        }
        throw NoWhenBranchMatchedException()
    }
}
