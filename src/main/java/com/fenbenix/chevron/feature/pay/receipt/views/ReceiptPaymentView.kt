/*
 * Draws a receipt's payment section as a padded card, and draws nothing when the receipt has no
 * payment. A top row shows an icon chosen by the payment type, the payment method name and an
 * optional detail line. A second row with an info icon and the plcc_affordance string is added
 * only for PLCC payment types. Both rows read `payment`, while the gift card balance comes from
 * the receipt itself rather than from the payment.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.composedContainer

@Composable
fun ReceiptPaymentView(
    modifier: Modifier = Modifier,
    receipt: Receipt
) {
    // Because of `?.let`, a null `receipt.payment` emits no composable at all, so the caller gets
    // no empty container or padding to hide.
    receipt.payment?.let { payment ->
        Column(
            modifier = modifier
                .fillMaxWidth()
                .composedContainer()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // `PayMethod.getIcon` maps the payment type to a drawable id. `contentDescription`
                // is null, so accessibility services skip the icon and the method name text beside
                // it carries the meaning.
                Image(
                    painter = painterResource(id = PayMethod.getIcon(payment.type)),
                    contentDescription = null
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Text(
                        text = payment.paymentMethod,
                        color = AppTheme.palette.primaryText,
                        style = AppTheme.typography.bodyStyle
                    )

                    // The detail line appears for every gift card, even with no details. For any
                    // other type it appears only when `paymentMethodDetails` has non-whitespace
                    // text, so null, an empty string or "  " all leave the name alone in the
                    // column.
                    if (payment.type.isGiftCard || payment.paymentMethodDetails.isNullOrBlank().not()) {
                        // Gift cards always take the detail line from `receipt.giftCardBalance`
                        // formatted through `balance_with_dots`. Any `paymentMethodDetails` on a
                        // gift card payment is never shown.
                        val details = if (payment.type.isGiftCard) {
                            stringResource(
                                id = R.string.balance_with_dots,
                                receipt.giftCardBalance
                            )
                        } else {
                            // Zero-width space lets long e-mail addresses wrap before the "@"
                            payment.paymentMethodDetails?.replace("@", "\u200b@") ?: ""
                        }
                        // The details use the smaller caption style, placed directly under the
                        // body-style method name in the same column.
                        Text(
                            text = details,
                            color = AppTheme.palette.primaryText,
                            style = AppTheme.typography.captionStyle
                        )
                    }
                }
            }

            // The affordance row sits inside the same card below the icon row, with an 8dp gap. It
            // is independent of the gift card and details checks above.
            if (payment.type.isPlcc) {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = null,
                        tint = AppTheme.palette.iconTint,
                    )

                    Text(
                        text = stringResource(id = R.string.plcc_affordance),
                        modifier = Modifier.padding(start = 10.dp),
                        color = AppTheme.palette.primaryText,
                        style = AppTheme.typography.captionStyle
                    )
                }
            }
        }
    }
}
