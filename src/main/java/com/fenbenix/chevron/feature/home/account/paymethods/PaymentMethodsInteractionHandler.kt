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
        if (interaction is PaymentMethodsInteraction.AddPaymentMethodSelected) {
            val arguments = AddPayMethodActivity.Companion.createArguments(
                if (editMode) AddPayMethodMode.Edit else AddPayMethodMode.Select
            )
            activity.launch(launcher, AddPayMethodActivity::class, arguments)
            activity.trackSelection(interaction.value)
            return
        }
        if (interaction == PaymentMethodsInteraction.CloseSelected) {
            (activity.getViewModel() as PaymentMethodsViewModel).onCloseSelected()
            return
        }
        if (interaction is PaymentMethodsInteraction.PayMethodViewItemSelected) {
            val viewModel = activity.getViewModel() as PaymentMethodsViewModel
            val item = interaction.value
            val isRemoveMode = viewModel.isRemoveMode
            val infoEvent = viewModel.infoEvent
            // Outside remove mode, an item that cannot pay, is expired, or cannot pay inside when
            // the origin is PAY_INSIDE gets an info event instead of selection.
            if (!isRemoveMode && (!item.canPay || (!item.canPayInside && viewModel.payOrigin == PayOrigin.PAY_INSIDE) || item.isExpired)) {
                infoEvent.postValue(Event(item))
            } else if (isRemoveMode && !item.canRemove && !item.isGiftCard && item.type != PayMethodType.GPAY) {
                infoEvent.postValue(Event(item))
            } else if (isRemoveMode && item.canRemove && !item.isGiftCard) {
                viewModel.removeEvent.postValue(Event(item))
            } else {
                viewModel.selectEvent.postValue(Event(item))
            }
            return
        }
        // Any other interaction type ends here with an exception.
        throw NoWhenBranchMatchedException()
    }
}
