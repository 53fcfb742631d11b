package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R

/**
 * Credit or debit card option view
 */
@Composable
fun AddPayMethodCreditCardView(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: (id: String) -> Unit,
) {
    // Renders the shared row with the generic card image and localized title; enabled and onClick
    // pass through unchanged.
    AddPayMethodItemView(
        modifier = modifier,
        icon = R.drawable.img_card_general,
        text = stringResource(id = R.string.credit_or_debit_card),
        enabled = enabled,
        onClick = onClick
    )
}
