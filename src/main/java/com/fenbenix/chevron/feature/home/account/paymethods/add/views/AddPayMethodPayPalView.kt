/*
 * Supplies the PayPal entry to the shared add-payment-method row by fixing its image and localized
 * label; that label string is also what onClick receives.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.chevron.extramile.R

@Composable
fun AddPayMethodPayPalView(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: (String) -> Unit
) {

    AddPayMethodItemView(
        modifier = modifier,
        icon = R.drawable.img_card_paypal,
        text = stringResource(R.string.payment_methods_pay_pal),
        enabled = enabled,
        onClick = onClick
    )
}
