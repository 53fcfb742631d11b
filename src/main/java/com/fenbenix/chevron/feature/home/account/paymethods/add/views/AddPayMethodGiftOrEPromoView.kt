package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R

/**
 * Gift card or e-promo payment option view
 */
@Composable
fun AddPayMethodGiftOrEPromoView(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: (id: String) -> Unit
) {
    // Renders the shared row; the caller's modifier, enabled and onClick are passed through
    // unchanged.
    AddPayMethodItemView(
        modifier = modifier,
        icon = R.drawable.img_card_gift_promo_and_e,
        text = stringResource(id = R.string.add_gift_card),
        enabled = enabled,
        onClick = onClick
    )
}
