/*
 * Draws the Venmo row by giving its image and label to the shared AddPayMethodItemView, passing
 * the caller's modifier, enabled flag and click callback through unchanged.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R

@Composable
fun AddPayMethodVenmoView(modifier: Modifier = Modifier, enabled: Boolean, onClick: (String) -> Unit) {
    AddPayMethodItemView(
        modifier = modifier,
        icon = R.drawable.img_card_venmo,
        text = stringResource(R.string.link_venmo),
        enabled = enabled,
        onClick = onClick
    )
}
