/*
 * Builds the display state for one payment-method row from a PayMethod, the payment origin and the
 * list's checked and editing flags. The companion's create function derives each field separately
 * from the method's type and its canPay, canPayInside, expiry and balance data. It does not read
 * or change shared state, so equal inputs give equal items. PLCC and PLCC_VISA cards get a logo
 * instead of an icon, and their action icon tint is inverted.
 */
package com.fenbenix.chevron.feature.home.account.paymethods

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import com.chevron.extramile.R
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.utils.StringFormatter

@Immutable
data class PayMethodViewItem(
    val payMethod: PayMethod,
    val title: StringFormatter?,
    val subtitle: StringFormatter?,
    val balance: StringFormatter?,
    @DrawableRes val icon: Int?,
    @DrawableRes val logo: Int?,
    @DrawableRes val actionIcon: Int?,
    val isActionIconTintInverted: Boolean,
    val isValid: Boolean,
    val showBalance: Boolean,
    val balanceFetchInProgress: Boolean
) {
    companion object {
        fun create(
            payMethod: PayMethod,
            payOrigin: PayOrigin,
            isChecked: Boolean,
            isEditing: Boolean
        ): PayMethodViewItem {
            // PayPal and Venmo titles come from string resources. Every other type shows its
            // typeName text.
            val title = when (payMethod.type) {
                PayMethodType.PAYPAL -> StringFormatter(R.string.paypal_text)
                PayMethodType.VENMO -> StringFormatter(R.string.venmo)
                else -> StringFormatter(payMethod.type.typeName)
            }
            // The checks run in order, so a method that can't pay inside is reported as not
            // supported at PAY_INSIDE even when canPay is also false. Only payable methods reach
            // the per-type subtitle.
            val subtitle: StringFormatter? =
                if (payOrigin == PayOrigin.PAY_INSIDE && !payMethod.canPayInside) {
                    StringFormatter(R.string.not_supported_for_pay_inside)
                } else if (!payMethod.canPay) {
                    StringFormatter(R.string.pay_method_temporarily_disabled)
                } else {
                    when (payMethod.type) {
                        PayMethodType.GPAY -> null
                        // Putting a zero-width space before the @ gives the text a line-break
                        // point, so a long email address can wrap there. A null identifier gives
                        // an empty subtitle.
                        PayMethodType.PAYPAL -> StringFormatter(
                            payMethod.identifier
                                ?.replace("@", "\u200b@")
                                ?: ""
                        )
                        PayMethodType.VENMO ->
                            StringFormatter(payMethod.identifier)
                        PayMethodType.GIFT_E,
                        PayMethodType.GIFT_CHEV,
                        PayMethodType.GIFT_TEX,
                        PayMethodType.GIFT_PROMO ->
                            when {
                                // An expired gift card shows the expired text even if it still has
                                // a balance. A gift card with neither gives no subtitle.
                                payMethod.isExpired -> StringFormatter(R.string.card_expired)
                                !payMethod.isExpired && payMethod.hasBalance() ->
                                    StringFormatter(R.string.balance, listOf(payMethod.balance))
                                else -> null
                            }
                        PayMethodType.ACH -> StringFormatter(R.string.linked)
                        PayMethodType.PLCC,
                            PayMethodType.PLCC_VISA ->
                            if (payMethod.canPay && !payMethod.identifier.isBlank()) {
                                StringFormatter(R.string.card_number_mask, payMethod.identifier)
                            } else {
                                null
                            }
                        else ->
                            if (payMethod.canPay && !payMethod.identifier.isBlank()) {
                                StringFormatter(R.string.card_number_shortest_mask, payMethod.identifier)
                            } else {
                                null
                            }
                    }
                }
            // The balance text is built only when hasBalance() is true. balanceFetchInProgress is
            // always false in a new item.
            val balance: StringFormatter? = if (payMethod.hasBalance()) {
                StringFormatter(payMethod.balance)
            } else {
                null
            }
            val icon = when (payMethod.type) {
                PayMethodType.PLCC, PayMethodType.PLCC_VISA -> null
                else -> PayMethod.getIcon(payMethod.type)
            }
            val logo = when (payMethod.type) {
                PayMethodType.PLCC, PayMethodType.PLCC_VISA -> R.drawable.img_card_techron_advantage
                else -> null
            }
            // A method that can't pay always shows the help icon, whatever the editing state. In
            // edit mode, a removable gift card shows the arrow rather than the close icon because
            // the gift-card case is checked first.
            val actionIcon: Int? =
                if (payMethod.canPay) {
                    when {
                        isEditing && payMethod.isGiftCard -> R.drawable.ic_arrow_right
                        isEditing && payMethod.canRemove -> R.drawable.ic_close
                        !isEditing && isChecked -> R.drawable.ic_check
                        else -> null
                    }
                } else {
                    R.drawable.ic_help
                }
            val isActionIconTintInverted = when (payMethod.type) {
                PayMethodType.PLCC, PayMethodType.PLCC_VISA -> true
                else -> false
            }
            // For example, a payable, unexpired card without pay-inside support is valid at
            // PAY_AT_PUMP but invalid at PAY_INSIDE.
            val isValid = payMethod.canPay
                    && (payMethod.canPayInside || payOrigin != PayOrigin.PAY_INSIDE)
                    && !payMethod.isExpired
            return PayMethodViewItem(
                payMethod = payMethod,
                title = title,
                subtitle = subtitle,
                balance = balance,
                icon = icon,
                logo = logo,
                actionIcon = actionIcon,
                isActionIconTintInverted = isActionIconTintInverted,
                isValid = isValid,
                showBalance = payMethod.showBalance(),
                balanceFetchInProgress = false
            )
        }

        // Sample PLCC item built on class load; the result is not kept
        init {
            create(
                PayMethod.getSTUB().copy(type = PayMethodType.PLCC),
                PayOrigin.PAY_AT_PUMP,
                true,
                false
            )
        }
    }
}
